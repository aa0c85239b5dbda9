/*
 * Builds SwitchSheetOfflineTask objects in four steps: construct the task, set its deferred fetch
 * task through SwitchSheetTask_MembersInjector, and run that injector's injectInit. It then sets
 * the offline deferred fetch task and runs injectInitOfflineTask. Each init call takes only the
 * instance and comes after the field set just before it, following Dagger's rule that injected
 * methods run after injected fields. Keep this order when changing the wiring.
 */
package com.zoho.sheet.android.offline.task;

import com.zoho.sheet.android.reader.task.docload.DeferredFetchTask;
import com.zoho.sheet.android.reader.task.sheetlist.SwitchSheetTask_MembersInjector;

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
public final class SwitchSheetOfflineTask_Factory implements Factory<SwitchSheetOfflineTask> {
  private final Provider<DeferredFetchTask> deferredFetchTaskProvider;

  private final Provider<DeferredFetchOfflineTask> deferredFetchOfflineTaskProvider;

  public SwitchSheetOfflineTask_Factory(Provider<DeferredFetchTask> deferredFetchTaskProvider,
      Provider<DeferredFetchOfflineTask> deferredFetchOfflineTaskProvider) {
    this.deferredFetchTaskProvider = deferredFetchTaskProvider;
    this.deferredFetchOfflineTaskProvider = deferredFetchOfflineTaskProvider;
  }

  @Override
  public SwitchSheetOfflineTask get() {
    SwitchSheetOfflineTask instance = newInstance();
    // The deferred fetch task must be set before injectInit runs on the next line.
    SwitchSheetTask_MembersInjector.injectDeferredFetchTask(instance, deferredFetchTaskProvider.get());
    SwitchSheetTask_MembersInjector.injectInit(instance);
    // The offline deferred fetch task is set after the first init, and injectInitOfflineTask then
    // runs last, when both fields are already set.
    SwitchSheetOfflineTask_MembersInjector.injectDeferredFetchOfflineTask(instance, deferredFetchOfflineTaskProvider.get());
    SwitchSheetOfflineTask_MembersInjector.injectInitOfflineTask(instance);
    return instance;
  }

  // Only stores the providers; both deferred fetch tasks are obtained when get() runs.
  public static SwitchSheetOfflineTask_Factory create(
      Provider<DeferredFetchTask> deferredFetchTaskProvider,
      Provider<DeferredFetchOfflineTask> deferredFetchOfflineTaskProvider) {
    return new SwitchSheetOfflineTask_Factory(deferredFetchTaskProvider, deferredFetchOfflineTaskProvider);
  }

  public static SwitchSheetOfflineTask newInstance() {
    return new SwitchSheetOfflineTask();
  }
}
