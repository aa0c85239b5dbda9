/*
 * Fills the webService field of a DeferredFetchTask that already exists. injectMembers draws one
 * value from the held provider on each call and passes it to the static injectWebService. The
 * factory uses that same setter after construction.
 */
package com.zoho.sheet.android.reader.task.docload;

import com.zoho.sheet.android.reader.service.web.docload.DeferredFetchWebService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DeferredFetchTask_MembersInjector implements MembersInjector<DeferredFetchTask> {
  private final Provider<DeferredFetchWebService> webServiceProvider;

  public DeferredFetchTask_MembersInjector(Provider<DeferredFetchWebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  public static MembersInjector<DeferredFetchTask> create(
      Provider<DeferredFetchWebService> webServiceProvider) {
    return new DeferredFetchTask_MembersInjector(webServiceProvider);
  }

  @Override
  public void injectMembers(DeferredFetchTask instance) {
    // The provider is asked again on every call. Injecting the same task twice therefore replaces
    // the field with whatever the provider returns the second time.
    injectWebService(instance, webServiceProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.docload.DeferredFetchTask.webService")
  public static void injectWebService(DeferredFetchTask instance,
      DeferredFetchWebService webService) {
    instance.webService = webService;
  }
}
