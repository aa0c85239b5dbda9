/*
 * Builds SwitchSheetTask objects. get constructs a task, stores a DeferredFetchTask from the
 * provider in its deferredFetchTask field, and only then calls the task's init method through
 * SwitchSheetTask_MembersInjector before returning it.
 */
package com.zoho.sheet.android.reader.task.sheetlist;

import com.zoho.sheet.android.reader.task.docload.DeferredFetchTask;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SwitchSheetTask_Factory implements Factory<SwitchSheetTask> {
  private final Provider<DeferredFetchTask> deferredFetchTaskProvider;

  public SwitchSheetTask_Factory(Provider<DeferredFetchTask> deferredFetchTaskProvider) {
    this.deferredFetchTaskProvider = deferredFetchTaskProvider;
  }

  @Override
  public SwitchSheetTask get() {
    SwitchSheetTask instance = newInstance();
    SwitchSheetTask_MembersInjector.injectDeferredFetchTask(instance, deferredFetchTaskProvider.get());
    // init runs after the field write, so it can use the injected deferredFetchTask. Swapping
    // these two calls would run init before that field is assigned.
    SwitchSheetTask_MembersInjector.injectInit(instance);
    return instance;
  }

  public static SwitchSheetTask_Factory create(
      Provider<DeferredFetchTask> deferredFetchTaskProvider) {
    return new SwitchSheetTask_Factory(deferredFetchTaskProvider);
  }

  public static SwitchSheetTask newInstance() {
    return new SwitchSheetTask();
  }
}
