/*
 * Injects an existing DeferredFetchOfflineTask in two steps. The web service goes through the
 * setter of the DeferredFetchTask injector, and the engine service goes through this class's own
 * setter. The static injectEngineService is also called by DeferredFetchOfflineTask_Factory right
 * after construction, so both entry points set the engine service in the same way.
 */
package com.zoho.sheet.android.offline.task;

import com.zoho.sheet.android.offline.service.DeferredFetchOfflineService;
import com.zoho.sheet.android.reader.service.web.docload.DeferredFetchWebService;
import com.zoho.sheet.android.reader.task.docload.DeferredFetchTask_MembersInjector;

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
public final class DeferredFetchOfflineTask_MembersInjector implements MembersInjector<DeferredFetchOfflineTask> {
  private final Provider<DeferredFetchWebService> webServiceProvider;

  private final Provider<DeferredFetchOfflineService> engineServiceProvider;

  public DeferredFetchOfflineTask_MembersInjector(
      Provider<DeferredFetchWebService> webServiceProvider,
      Provider<DeferredFetchOfflineService> engineServiceProvider) {
    this.webServiceProvider = webServiceProvider;
    this.engineServiceProvider = engineServiceProvider;
  }

  // Only stores the providers; they are not called until injectMembers runs.
  public static MembersInjector<DeferredFetchOfflineTask> create(
      Provider<DeferredFetchWebService> webServiceProvider,
      Provider<DeferredFetchOfflineService> engineServiceProvider) {
    return new DeferredFetchOfflineTask_MembersInjector(webServiceProvider, engineServiceProvider);
  }

  // Takes one value from each provider on every call; the web service is set before the engine
  // service, overwriting any earlier values.
  @Override
  public void injectMembers(DeferredFetchOfflineTask instance) {
    DeferredFetchTask_MembersInjector.injectWebService(instance, webServiceProvider.get());
    injectEngineService(instance, engineServiceProvider.get());
  }

  // Writes the field directly with no check, so passing null leaves the task with no engine
  // service.
  @InjectedFieldSignature("com.zoho.sheet.android.offline.task.DeferredFetchOfflineTask.engineService")
  public static void injectEngineService(DeferredFetchOfflineTask instance,
      DeferredFetchOfflineService engineService) {
    instance.engineService = engineService;
  }
}
