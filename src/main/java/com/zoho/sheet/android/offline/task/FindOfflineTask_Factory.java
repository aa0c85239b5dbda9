/*
 * Builds FindOfflineTask objects. get() creates one with the no-argument constructor, sets its web
 * search service through FindActionTask_MembersInjector, and sets its FindOfflineService through
 * FindOfflineTask_MembersInjector. Each call returns a separate task and queries both providers
 * again.
 */
package com.zoho.sheet.android.offline.task;

import com.zoho.sheet.android.editor.service.web.search.FindOfflineService;
import com.zoho.sheet.android.reader.service.web.search.FindWebService;
import com.zoho.sheet.android.reader.task.search.FindActionTask_MembersInjector;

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
public final class FindOfflineTask_Factory implements Factory<FindOfflineTask> {
  private final Provider<FindWebService> webServiceProvider;

  private final Provider<FindOfflineService> offlineServiceProvider;

  public FindOfflineTask_Factory(Provider<FindWebService> webServiceProvider,
      Provider<FindOfflineService> offlineServiceProvider) {
    this.webServiceProvider = webServiceProvider;
    this.offlineServiceProvider = offlineServiceProvider;
  }

  @Override
  public FindOfflineTask get() {
    FindOfflineTask instance = newInstance();
    // This setter comes from FindActionTask_MembersInjector, so it must accept a FindOfflineTask;
    // the offline service setter runs after it.
    FindActionTask_MembersInjector.injectWebService(instance, webServiceProvider.get());
    FindOfflineTask_MembersInjector.injectOfflineService(instance, offlineServiceProvider.get());
    return instance;
  }

  // Holds the providers unresolved; lookup happens only when get() is called.
  public static FindOfflineTask_Factory create(Provider<FindWebService> webServiceProvider,
      Provider<FindOfflineService> offlineServiceProvider) {
    return new FindOfflineTask_Factory(webServiceProvider, offlineServiceProvider);
  }

  public static FindOfflineTask newInstance() {
    return new FindOfflineTask();
  }
}
