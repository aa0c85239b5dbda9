/*
 * Sets the web service field of a LoadRemoteWorkbookTask that already exists, taking the value
 * from one provider. The task's factory writes the same field through the static setter here.
 */
package com.zoho.sheet.android.reader.service.web.docload;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LoadRemoteWorkbookTask_MembersInjector implements MembersInjector<LoadRemoteWorkbookTask> {
  private final Provider<LoadRemoteWorkbookWebService> webServiceProvider;

  public LoadRemoteWorkbookTask_MembersInjector(
      Provider<LoadRemoteWorkbookWebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  public static MembersInjector<LoadRemoteWorkbookTask> create(
      Provider<LoadRemoteWorkbookWebService> webServiceProvider) {
    return new LoadRemoteWorkbookTask_MembersInjector(webServiceProvider);
  }

  @Override
  public void injectMembers(LoadRemoteWorkbookTask instance) {
    // A second call replaces the field with whatever the provider returns at that time.
    injectWebService(instance, webServiceProvider.get());
  }

  /**
   * The field is assigned from this class, so it must stay non-private, and a null value is stored
   * as is.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.docload.LoadRemoteWorkbookTask.webService")
  public static void injectWebService(LoadRemoteWorkbookTask instance,
      LoadRemoteWorkbookWebService webService) {
    instance.webService = webService;
  }
}
