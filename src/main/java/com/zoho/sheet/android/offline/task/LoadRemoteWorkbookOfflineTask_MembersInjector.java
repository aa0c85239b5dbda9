/*
 * Fills the web service and offline service fields of a LoadRemoteWorkbookOfflineTask that already
 * exists. The web service is assigned through LoadRemoteWorkbookTask_MembersInjector and the
 * offline service through this class's own static setter. LoadRemoteWorkbookOfflineTask_Factory
 * also calls that setter directly after constructing a task, so both routes assign the field in
 * the same way.
 */
package com.zoho.sheet.android.offline.task;

import com.zoho.sheet.android.offline.service.LoadRemoteWorkbookOfflineService;
import com.zoho.sheet.android.reader.service.web.docload.LoadRemoteWorkbookTask_MembersInjector;
import com.zoho.sheet.android.reader.service.web.docload.LoadRemoteWorkbookWebService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoadRemoteWorkbookOfflineTask_MembersInjector implements MembersInjector<LoadRemoteWorkbookOfflineTask> {
  private final Provider<LoadRemoteWorkbookWebService> webServiceProvider;

  private final Provider<LoadRemoteWorkbookOfflineService> offlineServiceProvider;

  public LoadRemoteWorkbookOfflineTask_MembersInjector(
      Provider<LoadRemoteWorkbookWebService> webServiceProvider,
      Provider<LoadRemoteWorkbookOfflineService> offlineServiceProvider) {
    this.webServiceProvider = webServiceProvider;
    this.offlineServiceProvider = offlineServiceProvider;
  }

  // Returns the injector as a MembersInjector; the providers stay unused until injectMembers runs.
  public static MembersInjector<LoadRemoteWorkbookOfflineTask> create(
      Provider<LoadRemoteWorkbookWebService> webServiceProvider,
      Provider<LoadRemoteWorkbookOfflineService> offlineServiceProvider) {
    return new LoadRemoteWorkbookOfflineTask_MembersInjector(webServiceProvider, offlineServiceProvider);
  }

  // Pulls one value from each provider per call, setting the web service first and the offline
  // service second, and overwrites whatever the fields held.
  @Override
  public void injectMembers(LoadRemoteWorkbookOfflineTask instance) {
    LoadRemoteWorkbookTask_MembersInjector.injectWebService(instance, webServiceProvider.get());
    injectOfflineService(instance, offlineServiceProvider.get());
  }

  // The annotation names the field this setter writes; the value is stored as given, with no null
  // check.
  @InjectedFieldSignature("com.zoho.sheet.android.offline.task.LoadRemoteWorkbookOfflineTask.offlineService")
  public static void injectOfflineService(LoadRemoteWorkbookOfflineTask instance,
      LoadRemoteWorkbookOfflineService offlineService) {
    instance.offlineService = offlineService;
  }
}
