/*
 * Performs field injection on an existing OfflineSheetLoadViewModel and exposes its two
 * offline-specific steps as static methods, which OfflineSheetLoadViewModel_Factory reuses.
 * injectMembers follows the same sequence as the factory's get(): first the four
 * SheetLoadViewModel fields, then initTaskObserver, then the deferred offline fetch task, and
 * finally inject().
 */
package com.zoho.sheet.android.offline.feature.sheetload;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.offline.task.DeferredFetchOfflineTask;
import com.zoho.sheet.android.reader.feature.loadsheet.SheetLoadViewModel_MembersInjector;
import com.zoho.sheet.android.reader.task.docload.DeferredFetchTask;
import com.zoho.sheet.android.reader.task.docload.PostDocLoadTask;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class OfflineSheetLoadViewModel_MembersInjector implements MembersInjector<OfflineSheetLoadViewModel> {
  /**
   * Five providers, one for each injected field; none is read until injectMembers runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<DeferredFetchTask> deferredFetchTaskProvider;

  private final Provider<PostDocLoadTask> postdocLoadTaskProvider;

  private final Provider<DeferredFetchOfflineTask> deferredFetchOfflineTaskProvider;

  public OfflineSheetLoadViewModel_MembersInjector(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider,
      Provider<DeferredFetchTask> deferredFetchTaskProvider,
      Provider<PostDocLoadTask> postdocLoadTaskProvider,
      Provider<DeferredFetchOfflineTask> deferredFetchOfflineTaskProvider) {
    this.contextProvider = contextProvider;
    this.workbookProvider = workbookProvider;
    this.deferredFetchTaskProvider = deferredFetchTaskProvider;
    this.postdocLoadTaskProvider = postdocLoadTaskProvider;
    this.deferredFetchOfflineTaskProvider = deferredFetchOfflineTaskProvider;
  }

  /**
   * Equivalent to the constructor, but typed as MembersInjector.
   */
  public static MembersInjector<OfflineSheetLoadViewModel> create(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider,
      Provider<DeferredFetchTask> deferredFetchTaskProvider,
      Provider<PostDocLoadTask> postdocLoadTaskProvider,
      Provider<DeferredFetchOfflineTask> deferredFetchOfflineTaskProvider) {
    return new OfflineSheetLoadViewModel_MembersInjector(contextProvider, workbookProvider, deferredFetchTaskProvider, postdocLoadTaskProvider, deferredFetchOfflineTaskProvider);
  }

  @Override
  public void injectMembers(OfflineSheetLoadViewModel instance) {
    SheetLoadViewModel_MembersInjector.injectContext(instance, contextProvider.get());
    SheetLoadViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    SheetLoadViewModel_MembersInjector.injectDeferredFetchTask(instance, deferredFetchTaskProvider.get());
    SheetLoadViewModel_MembersInjector.injectPostdocLoadTask(instance, postdocLoadTaskProvider.get());
    // Called before the offline field below is assigned, so any work done here cannot rely on
    // deferredFetchOfflineTask being injected.
    SheetLoadViewModel_MembersInjector.injectInitTaskObserver(instance);
    injectDeferredFetchOfflineTask(instance, deferredFetchOfflineTaskProvider.get());
    // Must stay last so that inject() sees deferredFetchOfflineTask and the four
    // SheetLoadViewModel fields already set.
    injectInject(instance);
  }

  /**
   * A direct field write, so deferredFetchOfflineTask cannot be private; the annotation names the
   * target field.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.sheetload.OfflineSheetLoadViewModel.deferredFetchOfflineTask")
  public static void injectDeferredFetchOfflineTask(OfflineSheetLoadViewModel instance,
      DeferredFetchOfflineTask deferredFetchOfflineTask) {
    instance.deferredFetchOfflineTask = deferredFetchOfflineTask;
  }

  /**
   * Passes no dependency; it only calls inject() on the instance.
   */
  public static void injectInject(OfflineSheetLoadViewModel instance) {
    instance.inject();
  }
}
