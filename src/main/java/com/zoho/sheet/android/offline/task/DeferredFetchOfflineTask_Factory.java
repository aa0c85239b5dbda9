/*
 * Produces DeferredFetchOfflineTask objects. get() constructs the task, sets its web service
 * through DeferredFetchTask_MembersInjector, and then sets its offline engine service through
 * DeferredFetchOfflineTask_MembersInjector. Because the web service setter belongs to the
 * DeferredFetchTask injector, that setter must accept this task type. Every call returns a new
 * task, and both providers are queried once per call.
 */
package com.zoho.sheet.android.offline.task;

import com.zoho.sheet.android.offline.service.DeferredFetchOfflineService;
import com.zoho.sheet.android.reader.service.web.docload.DeferredFetchWebService;
import com.zoho.sheet.android.reader.task.docload.DeferredFetchTask_MembersInjector;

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
public final class DeferredFetchOfflineTask_Factory implements Factory<DeferredFetchOfflineTask> {
  private final Provider<DeferredFetchWebService> webServiceProvider;

  private final Provider<DeferredFetchOfflineService> engineServiceProvider;

  public DeferredFetchOfflineTask_Factory(Provider<DeferredFetchWebService> webServiceProvider,
      Provider<DeferredFetchOfflineService> engineServiceProvider) {
    this.webServiceProvider = webServiceProvider;
    this.engineServiceProvider = engineServiceProvider;
  }

  @Override
  public DeferredFetchOfflineTask get() {
    DeferredFetchOfflineTask instance = newInstance();
    // The web service is set first and the engine service second, which is the same order
    // injectMembers uses in DeferredFetchOfflineTask_MembersInjector.
    DeferredFetchTask_MembersInjector.injectWebService(instance, webServiceProvider.get());
    DeferredFetchOfflineTask_MembersInjector.injectEngineService(instance, engineServiceProvider.get());
    return instance;
  }

  // Wraps the providers without resolving them; both dependencies are looked up only inside get().
  public static DeferredFetchOfflineTask_Factory create(
      Provider<DeferredFetchWebService> webServiceProvider,
      Provider<DeferredFetchOfflineService> engineServiceProvider) {
    return new DeferredFetchOfflineTask_Factory(webServiceProvider, engineServiceProvider);
  }

  public static DeferredFetchOfflineTask newInstance() {
    return new DeferredFetchOfflineTask();
  }
}
