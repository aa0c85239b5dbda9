/*
 * Sets up a SwitchSheetOfflineTask for Dagger by filling its fields and running its setup methods.
 * The two providers are stored at construction and queried only inside injectMembers. That method
 * first applies the SwitchSheetTask injector's steps, assigning the deferred fetch task and
 * calling init, then assigns the offline fetch task and calls initOfflineTask.
 */
package com.zoho.sheet.android.offline.task;

import com.zoho.sheet.android.reader.task.docload.DeferredFetchTask;
import com.zoho.sheet.android.reader.task.sheetlist.SwitchSheetTask_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SwitchSheetOfflineTask_MembersInjector implements MembersInjector<SwitchSheetOfflineTask> {
  /**
   * Each provider is asked once per injectMembers call; whether get() hands back a new object
   * depends on how the binding is scoped.
   */
  private final Provider<DeferredFetchTask> deferredFetchTaskProvider;

  private final Provider<DeferredFetchOfflineTask> deferredFetchOfflineTaskProvider;

  public SwitchSheetOfflineTask_MembersInjector(Provider<DeferredFetchTask> deferredFetchTaskProvider,
      Provider<DeferredFetchOfflineTask> deferredFetchOfflineTaskProvider) {
    this.deferredFetchTaskProvider = deferredFetchTaskProvider;
    this.deferredFetchOfflineTaskProvider = deferredFetchOfflineTaskProvider;
  }

  public static MembersInjector<SwitchSheetOfflineTask> create(
      Provider<DeferredFetchTask> deferredFetchTaskProvider,
      Provider<DeferredFetchOfflineTask> deferredFetchOfflineTaskProvider) {
    return new SwitchSheetOfflineTask_MembersInjector(deferredFetchTaskProvider, deferredFetchOfflineTaskProvider);
  }

  @Override
  public void injectMembers(SwitchSheetOfflineTask instance) {
    // Each setup call comes after the field assigned just before it, so initOfflineTask runs last,
    // once both fetch tasks are set and init has been called.
    SwitchSheetTask_MembersInjector.injectDeferredFetchTask(instance, deferredFetchTaskProvider.get());
    SwitchSheetTask_MembersInjector.injectInit(instance);
    injectDeferredFetchOfflineTask(instance, deferredFetchOfflineTaskProvider.get());
    injectInitOfflineTask(instance);
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.task.SwitchSheetOfflineTask.deferredFetchOfflineTask")
  public static void injectDeferredFetchOfflineTask(SwitchSheetOfflineTask instance,
      DeferredFetchOfflineTask deferredFetchOfflineTask) {
    instance.deferredFetchOfflineTask = deferredFetchOfflineTask;
  }

  public static void injectInitOfflineTask(SwitchSheetOfflineTask instance) {
    instance.initOfflineTask();
  }
}
