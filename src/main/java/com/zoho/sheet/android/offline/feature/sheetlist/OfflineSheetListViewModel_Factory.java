/*
 * Builds an OfflineSheetListViewModel to fit Dagger's Factory contract. The no-argument
 * constructor creates the object first. Each dependency is then pulled from its Provider and
 * written into the instance in a fixed order. The eight shared sheet-list dependencies go in first
 * through SheetListViewModel_MembersInjector, and the base injectInit hook runs only after all of
 * them are set. After that, the offline task is assigned and the offline inject hook runs last.
 * Each get() asks every Provider again, so whether dependencies are shared between instances
 * depends on those Providers, not on this class.
 */
package com.zoho.sheet.android.offline.feature.sheetlist;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.offline.task.DeferredFetchOfflineTask;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListViewModel_MembersInjector;
import com.zoho.sheet.android.reader.feature.sheetlist.usecase.DeleteSheetTabUseCase;
import com.zoho.sheet.android.reader.feature.sheetlist.usecase.FetchSheetTabPositionUseCase;
import com.zoho.sheet.android.reader.feature.sheetlist.usecase.InsertSheetTabUseCase;
import com.zoho.sheet.android.reader.feature.sheetlist.usecase.MoveSheetTabUseCase;
import com.zoho.sheet.android.reader.feature.sheetlist.usecase.RenameSheetTabUseCase;
import com.zoho.sheet.android.reader.task.sheetlist.SwitchSheetTask;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope annotation records the ViewModelScope name as metadata for Dagger. The factory itself
 * holds no cached instance and builds a new view model on every get().
 */
@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfflineSheetListViewModel_Factory implements Factory<OfflineSheetListViewModel> {
  // Each Provider field is stored as passed in and queried exactly once per get() call. Nothing
  // else in this class reads them.
  private final Provider<Workbook> workbookProvider;

  private final Provider<SwitchSheetTask> switchSheetTaskProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FetchSheetTabPositionUseCase> sheetTabPosUseCaseProvider;

  private final Provider<MoveSheetTabUseCase> moveSheetUseCaseProvider;

  private final Provider<InsertSheetTabUseCase> insertSheetUseCaseProvider;

  private final Provider<DeleteSheetTabUseCase> deleteSheetUseCaseProvider;

  private final Provider<RenameSheetTabUseCase> renameSheetUseCaseProvider;

  // This is the only dependency specific to the offline subclass. It is injected after the base
  // class's init hook has run.
  private final Provider<DeferredFetchOfflineTask> deferredFetchOfflineTaskProvider;

  public OfflineSheetListViewModel_Factory(Provider<Workbook> workbookProvider,
      Provider<SwitchSheetTask> switchSheetTaskProvider, Provider<Context> contextProvider,
      Provider<FetchSheetTabPositionUseCase> sheetTabPosUseCaseProvider,
      Provider<MoveSheetTabUseCase> moveSheetUseCaseProvider,
      Provider<InsertSheetTabUseCase> insertSheetUseCaseProvider,
      Provider<DeleteSheetTabUseCase> deleteSheetUseCaseProvider,
      Provider<RenameSheetTabUseCase> renameSheetUseCaseProvider,
      Provider<DeferredFetchOfflineTask> deferredFetchOfflineTaskProvider) {
    this.workbookProvider = workbookProvider;
    this.switchSheetTaskProvider = switchSheetTaskProvider;
    this.contextProvider = contextProvider;
    this.sheetTabPosUseCaseProvider = sheetTabPosUseCaseProvider;
    this.moveSheetUseCaseProvider = moveSheetUseCaseProvider;
    this.insertSheetUseCaseProvider = insertSheetUseCaseProvider;
    this.deleteSheetUseCaseProvider = deleteSheetUseCaseProvider;
    this.renameSheetUseCaseProvider = renameSheetUseCaseProvider;
    this.deferredFetchOfflineTaskProvider = deferredFetchOfflineTaskProvider;
  }

  @Override
  public OfflineSheetListViewModel get() {
    // Construction takes no arguments, so every dependency below arrives by field or method
    // injection after the object exists.
    OfflineSheetListViewModel instance = newInstance();
    SheetListViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    SheetListViewModel_MembersInjector.injectSwitchSheetTask(instance, switchSheetTaskProvider.get());
    SheetListViewModel_MembersInjector.injectContext(instance, contextProvider.get());
    SheetListViewModel_MembersInjector.injectSheetTabPosUseCase(instance, sheetTabPosUseCaseProvider.get());
    SheetListViewModel_MembersInjector.injectMoveSheetUseCase(instance, moveSheetUseCaseProvider.get());
    SheetListViewModel_MembersInjector.injectInsertSheetUseCase(instance, insertSheetUseCaseProvider.get());
    SheetListViewModel_MembersInjector.injectDeleteSheetUseCase(instance, deleteSheetUseCaseProvider.get());
    SheetListViewModel_MembersInjector.injectRenameSheetUseCase(instance, renameSheetUseCaseProvider.get());
    // injectInit runs after the eight base dependencies are set, so base initialisation can rely
    // on all of them. Moving it earlier would let it see unset fields.
    SheetListViewModel_MembersInjector.injectInit(instance);
    // The offline task is assigned only after the base init hook. Base initialisation therefore
    // cannot use it.
    OfflineSheetListViewModel_MembersInjector.injectDeferredFetchOfflineTask(instance, deferredFetchOfflineTaskProvider.get());
    // The offline inject hook runs last, so it sees both the base state and the offline task.
    OfflineSheetListViewModel_MembersInjector.injectInject(instance);
    return instance;
  }

  // Static entry point for building the factory. All nine arguments are positional and must stay
  // in constructor order.
  public static OfflineSheetListViewModel_Factory create(Provider<Workbook> workbookProvider,
      Provider<SwitchSheetTask> switchSheetTaskProvider, Provider<Context> contextProvider,
      Provider<FetchSheetTabPositionUseCase> sheetTabPosUseCaseProvider,
      Provider<MoveSheetTabUseCase> moveSheetUseCaseProvider,
      Provider<InsertSheetTabUseCase> insertSheetUseCaseProvider,
      Provider<DeleteSheetTabUseCase> deleteSheetUseCaseProvider,
      Provider<RenameSheetTabUseCase> renameSheetUseCaseProvider,
      Provider<DeferredFetchOfflineTask> deferredFetchOfflineTaskProvider) {
    return new OfflineSheetListViewModel_Factory(workbookProvider, switchSheetTaskProvider, contextProvider, sheetTabPosUseCaseProvider, moveSheetUseCaseProvider, insertSheetUseCaseProvider, deleteSheetUseCaseProvider, renameSheetUseCaseProvider, deferredFetchOfflineTaskProvider);
  }

  // Plain construction with no injection at all. A caller using this directly gets an object with
  // no dependencies set and no hooks run.
  public static OfflineSheetListViewModel newInstance() {
    return new OfflineSheetListViewModel();
  }
}
