/*
 * Creates DeferredFetchTask objects. Each get() call builds a new task with the no-argument
 * constructor and sets its webService field through the member injector's static setter, using one
 * value taken from the held provider.
 */
package com.zoho.sheet.android.reader.task.docload;

import com.zoho.sheet.android.reader.service.web.docload.DeferredFetchWebService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeferredFetchTask_Factory implements Factory<DeferredFetchTask> {
  private final Provider<DeferredFetchWebService> webServiceProvider;

  public DeferredFetchTask_Factory(Provider<DeferredFetchWebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public DeferredFetchTask get() {
    DeferredFetchTask instance = newInstance();
    DeferredFetchTask_MembersInjector.injectWebService(instance, webServiceProvider.get());
    return instance;
  }

  public static DeferredFetchTask_Factory create(
      Provider<DeferredFetchWebService> webServiceProvider) {
    return new DeferredFetchTask_Factory(webServiceProvider);
  }

  /**
   * Returns a task whose webService field has not been set yet; get() is the path that also fills
   * it.
   */
  public static DeferredFetchTask newInstance() {
    return new DeferredFetchTask();
  }
}
