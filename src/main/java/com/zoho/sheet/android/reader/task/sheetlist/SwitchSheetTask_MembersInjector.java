/*
 * Completes injection of an existing SwitchSheetTask in two ordered steps: it writes a
 * DeferredFetchTask into the deferredFetchTask field, then calls init on the task. injectMembers
 * does both, using the provider kept since construction. The two static helpers let
 * SwitchSheetTask_Factory perform the same steps on a task it has just built.
 */
package com.zoho.sheet.android.reader.task.sheetlist;

import com.zoho.sheet.android.reader.task.docload.DeferredFetchTask;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SwitchSheetTask_MembersInjector implements MembersInjector<SwitchSheetTask> {
  private final Provider<DeferredFetchTask> deferredFetchTaskProvider;

  public SwitchSheetTask_MembersInjector(Provider<DeferredFetchTask> deferredFetchTaskProvider) {
    this.deferredFetchTaskProvider = deferredFetchTaskProvider;
  }

  public static MembersInjector<SwitchSheetTask> create(
      Provider<DeferredFetchTask> deferredFetchTaskProvider) {
    return new SwitchSheetTask_MembersInjector(deferredFetchTaskProvider);
  }

  @Override
  public void injectMembers(SwitchSheetTask instance) {
    injectDeferredFetchTask(instance, deferredFetchTaskProvider.get());
    // Kept after the field write so init sees the injected DeferredFetchTask.
    injectInit(instance);
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.sheetlist.SwitchSheetTask.deferredFetchTask")
  public static void injectDeferredFetchTask(SwitchSheetTask instance,
      DeferredFetchTask deferredFetchTask) {
    instance.deferredFetchTask = deferredFetchTask;
  }

  /**
   * Each call runs init again, so calling injectMembers twice on one task also runs init twice.
   */
  public static void injectInit(SwitchSheetTask instance) {
    instance.init();
  }
}
