/*
 * Creates an OfflineSheetLoadViewModel through its no-argument constructor and then supplies every
 * dependency by field injection. The four shared sheet-load fields and the initTaskObserver call
 * go through SheetLoadViewModel_MembersInjector. The offline deferred fetch task is set after
 * that, and inject() is called last, once all five fields hold their values.
 */
package com.zoho.sheet.android.offline.feature.sheetload;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.offline.task.DeferredFetchOfflineTask;
import com.zoho.sheet.android.reader.feature.loadsheet.SheetLoadViewModel_MembersInjector;
import com.zoho.sheet.android.reader.task.docload.DeferredFetchTask;
import com.zoho.sheet.android.reader.task.docload.PostDocLoadTask;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope name kept only as metadata; get() itself returns a new view model on each call.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
public final class OfflineSheetLoadViewModel_Factory implements Factory<OfflineSheetLoadViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<DeferredFetchTask> deferredFetchTaskProvider;

  private final Provider<PostDocLoadTask> postdocLoadTaskProvider;

  /**
   * The one dependency specific to the offline view model; it is set only after the
   * SheetLoadViewModel steps.
   */
  private final Provider<DeferredFetchOfflineTask> deferredFetchOfflineTaskProvider;

  public OfflineSheetLoadViewModel_Factory(Provider<Context> contextProvider,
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

  @Override
  public OfflineSheetLoadViewModel get() {
    // There are no constructor dependencies, so every field below is still uninjected when
    // newInstance returns.
    OfflineSheetLoadViewModel instance = newInstance();
    SheetLoadViewModel_MembersInjector.injectContext(instance, contextProvider.get());
    SheetLoadViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    SheetLoadViewModel_MembersInjector.injectDeferredFetchTask(instance, deferredFetchTaskProvider.get());
    SheetLoadViewModel_MembersInjector.injectPostdocLoadTask(instance, postdocLoadTaskProvider.get());
    // Runs after the four fields above but before deferredFetchOfflineTask is assigned, so that
    // field holds no injected value yet at this point.
    SheetLoadViewModel_MembersInjector.injectInitTaskObserver(instance);
    OfflineSheetLoadViewModel_MembersInjector.injectDeferredFetchOfflineTask(instance, deferredFetchOfflineTaskProvider.get());
    // Final step: inject() runs only once all five injected fields are set.
    OfflineSheetLoadViewModel_MembersInjector.injectInject(instance);
    return instance;
  }

  public static OfflineSheetLoadViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Workbook> workbookProvider,
      Provider<DeferredFetchTask> deferredFetchTaskProvider,
      Provider<PostDocLoadTask> postdocLoadTaskProvider,
      Provider<DeferredFetchOfflineTask> deferredFetchOfflineTaskProvider) {
    return new OfflineSheetLoadViewModel_Factory(contextProvider, workbookProvider, deferredFetchTaskProvider, postdocLoadTaskProvider, deferredFetchOfflineTaskProvider);
  }

  /**
   * Bare construction; a caller using only this method must inject the fields itself, for example
   * through OfflineSheetLoadViewModel_MembersInjector.
   */
  public static OfflineSheetLoadViewModel newInstance() {
    return new OfflineSheetLoadViewModel();
  }
}
