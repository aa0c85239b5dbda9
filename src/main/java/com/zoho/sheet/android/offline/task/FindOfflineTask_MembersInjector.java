/*
 * Fills the web service and offline service fields on a FindOfflineTask that already exists.
 * injectMembers sets the web service through FindActionTask_MembersInjector and the offline
 * service through the local static setter. FindOfflineTask_Factory calls that same local setter
 * after construction, so both routes leave the task in the same state.
 */
package com.zoho.sheet.android.offline.task;

import com.zoho.sheet.android.editor.service.web.search.FindOfflineService;
import com.zoho.sheet.android.reader.service.web.search.FindWebService;
import com.zoho.sheet.android.reader.task.search.FindActionTask_MembersInjector;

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
public final class FindOfflineTask_MembersInjector implements MembersInjector<FindOfflineTask> {
  private final Provider<FindWebService> webServiceProvider;

  private final Provider<FindOfflineService> offlineServiceProvider;

  public FindOfflineTask_MembersInjector(Provider<FindWebService> webServiceProvider,
      Provider<FindOfflineService> offlineServiceProvider) {
    this.webServiceProvider = webServiceProvider;
    this.offlineServiceProvider = offlineServiceProvider;
  }

  // Returns the injector as a MembersInjector; neither provider is called until injectMembers
  // runs.
  public static MembersInjector<FindOfflineTask> create(
      Provider<FindWebService> webServiceProvider,
      Provider<FindOfflineService> offlineServiceProvider) {
    return new FindOfflineTask_MembersInjector(webServiceProvider, offlineServiceProvider);
  }

  // Each call fetches new values from both providers, setting the web service first and the
  // offline service second, and replaces any earlier values.
  @Override
  public void injectMembers(FindOfflineTask instance) {
    FindActionTask_MembersInjector.injectWebService(instance, webServiceProvider.get());
    injectOfflineService(instance, offlineServiceProvider.get());
  }

  // Assigns the argument directly to the field, with no null check.
  @InjectedFieldSignature("com.zoho.sheet.android.offline.task.FindOfflineTask.offlineService")
  public static void injectOfflineService(FindOfflineTask instance,
      FindOfflineService offlineService) {
    instance.offlineService = offlineService;
  }
}
