/*
 * Produces LoadRemoteWorkbookOfflineTask objects. get() constructs the task, sets its web service
 * through LoadRemoteWorkbookTask_MembersInjector, and sets its LoadRemoteWorkbookOfflineService
 * through LoadRemoteWorkbookOfflineTask_MembersInjector. The web service setter is imported from
 * the reader service package and must accept this task type. Each call builds a new task and asks
 * both providers again.
 */
package com.zoho.sheet.android.offline.task;

import com.zoho.sheet.android.offline.service.LoadRemoteWorkbookOfflineService;
import com.zoho.sheet.android.reader.service.web.docload.LoadRemoteWorkbookTask_MembersInjector;
import com.zoho.sheet.android.reader.service.web.docload.LoadRemoteWorkbookWebService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoadRemoteWorkbookOfflineTask_Factory implements Factory<LoadRemoteWorkbookOfflineTask> {
  private final Provider<LoadRemoteWorkbookWebService> webServiceProvider;

  private final Provider<LoadRemoteWorkbookOfflineService> offlineServiceProvider;

  public LoadRemoteWorkbookOfflineTask_Factory(
      Provider<LoadRemoteWorkbookWebService> webServiceProvider,
      Provider<LoadRemoteWorkbookOfflineService> offlineServiceProvider) {
    this.webServiceProvider = webServiceProvider;
    this.offlineServiceProvider = offlineServiceProvider;
  }

  @Override
  public LoadRemoteWorkbookOfflineTask get() {
    LoadRemoteWorkbookOfflineTask instance = newInstance();
    // The web service is injected before the offline service, matching the order used by
    // injectMembers in the members injector.
    LoadRemoteWorkbookTask_MembersInjector.injectWebService(instance, webServiceProvider.get());
    LoadRemoteWorkbookOfflineTask_MembersInjector.injectOfflineService(instance, offlineServiceProvider.get());
    return instance;
  }

  // Stores both providers without calling them; they are resolved only in get().
  public static LoadRemoteWorkbookOfflineTask_Factory create(
      Provider<LoadRemoteWorkbookWebService> webServiceProvider,
      Provider<LoadRemoteWorkbookOfflineService> offlineServiceProvider) {
    return new LoadRemoteWorkbookOfflineTask_Factory(webServiceProvider, offlineServiceProvider);
  }

  // The new task has both fields unset until get() or a members injector fills them.
  public static LoadRemoteWorkbookOfflineTask newInstance() {
    return new LoadRemoteWorkbookOfflineTask();
  }
}
