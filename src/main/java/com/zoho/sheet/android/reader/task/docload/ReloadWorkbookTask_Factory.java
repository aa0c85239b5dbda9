/*
 * Creates ReloadWorkbookTask objects. get() builds a new task with the no-argument constructor,
 * then sets its webService field through the member injector's static setter, using a value
 * obtained from the provider.
 */
package com.zoho.sheet.android.reader.task.docload;

import com.zoho.sheet.android.reader.service.web.docload.ReloadWorkbookWebService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReloadWorkbookTask_Factory implements Factory<ReloadWorkbookTask> {
  private final Provider<ReloadWorkbookWebService> webServiceProvider;

  public ReloadWorkbookTask_Factory(Provider<ReloadWorkbookWebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public ReloadWorkbookTask get() {
    ReloadWorkbookTask instance = newInstance();
    ReloadWorkbookTask_MembersInjector.injectWebService(instance, webServiceProvider.get());
    return instance;
  }

  /**
   * Only wraps the provider. No service is requested until get() is called, so building the
   * factory touches no web service.
   */
  public static ReloadWorkbookTask_Factory create(
      Provider<ReloadWorkbookWebService> webServiceProvider) {
    return new ReloadWorkbookTask_Factory(webServiceProvider);
  }

  public static ReloadWorkbookTask newInstance() {
    return new ReloadWorkbookTask();
  }
}
