/*
 * Builds CopyTask objects for Dagger. Each get() call creates a new task with the no-argument
 * constructor through newInstance. It then fills the two service fields by passing values pulled
 * from the providers to the member injector's static setters, web service first and offline
 * service second.
 */
package com.zoho.sheet.android.reader.task.contextmenu;

import com.zoho.sheet.android.reader.service.offline.contextmenu.CopyOfflineService;
import com.zoho.sheet.android.reader.service.web.contextmenu.CopyWebService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CopyTask_Factory implements Factory<CopyTask> {
  /**
   * Asked once per get() call. The factory keeps no result, so whether tasks share a service
   * depends only on what the provider returns.
   */
  private final Provider<CopyWebService> copyWebServiceProvider;

  private final Provider<CopyOfflineService> copyOfflineServiceProvider;

  public CopyTask_Factory(Provider<CopyWebService> copyWebServiceProvider,
      Provider<CopyOfflineService> copyOfflineServiceProvider) {
    this.copyWebServiceProvider = copyWebServiceProvider;
    this.copyOfflineServiceProvider = copyOfflineServiceProvider;
  }

  @Override
  public CopyTask get() {
    // Construction comes before injection, so the CopyTask constructor runs while both service
    // fields are still unset.
    CopyTask instance = newInstance();
    CopyTask_MembersInjector.injectCopyWebService(instance, copyWebServiceProvider.get());
    CopyTask_MembersInjector.injectCopyOfflineService(instance, copyOfflineServiceProvider.get());
    return instance;
  }

  public static CopyTask_Factory create(Provider<CopyWebService> copyWebServiceProvider,
      Provider<CopyOfflineService> copyOfflineServiceProvider) {
    return new CopyTask_Factory(copyWebServiceProvider, copyOfflineServiceProvider);
  }

  public static CopyTask newInstance() {
    return new CopyTask();
  }
}
