/*
 * Writes the web service field of an existing LoadWorkbookTask from one provider. The task's
 * factory calls the same static setter after construction.
 */
package com.zoho.sheet.android.reader.service.web.docload;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LoadWorkbookTask_MembersInjector implements MembersInjector<LoadWorkbookTask> {
  private final Provider<LoadWorkbookWebService> webServiceProvider;

  public LoadWorkbookTask_MembersInjector(Provider<LoadWorkbookWebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  public static MembersInjector<LoadWorkbookTask> create(
      Provider<LoadWorkbookWebService> webServiceProvider) {
    return new LoadWorkbookTask_MembersInjector(webServiceProvider);
  }

  @Override
  public void injectMembers(LoadWorkbookTask instance) {
    // Calling this again replaces the field with the provider's current value.
    injectWebService(instance, webServiceProvider.get());
  }

  /**
   * Assigning the field directly from this class requires it to be non-private, and a null is
   * stored unchanged.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.service.web.docload.LoadWorkbookTask.webService")
  public static void injectWebService(LoadWorkbookTask instance,
      LoadWorkbookWebService webService) {
    instance.webService = webService;
  }
}
