/*
 * Builds SheetListViewModel instances for Dagger from eight Providers. Each get() call creates the
 * model through its no-argument constructor and resolves every provider once. It writes each
 * result into the model's fields through the static helpers of SheetListViewModel_MembersInjector,
 * then runs the model's init method. Because init is called last, it runs only after all eight
 * fields hold the supplied values, so that call must stay at the end of the sequence if a new
 * dependency is added. Every get() builds a new model, and the ScopeMetadata annotation only
 * records a scope name, since this class stores no instance it has built.
 */
package com.zoho.sheet.android.reader.feature.sheetlist;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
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

@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
public final class SheetListViewModel_Factory implements Factory<SheetListViewModel> {
  /**
   * Providers are kept unresolved, so building the factory creates no dependency; each one is
   * asked for a value only inside get().
   */
  private final Provider<Workbook> workbookProvider;

  private final Provider<SwitchSheetTask> switchSheetTaskProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FetchSheetTabPositionUseCase> sheetTabPosUseCaseProvider;

  private final Provider<MoveSheetTabUseCase> moveSheetUseCaseProvider;

  private final Provider<InsertSheetTabUseCase> insertSheetUseCaseProvider;

  private final Provider<DeleteSheetTabUseCase> deleteSheetUseCaseProvider;

  private final Provider<RenameSheetTabUseCase> renameSheetUseCaseProvider;

  public SheetListViewModel_Factory(Provider<Workbook> workbookProvider,
      Provider<SwitchSheetTask> switchSheetTaskProvider, Provider<Context> contextProvider,
      Provider<FetchSheetTabPositionUseCase> sheetTabPosUseCaseProvider,
      Provider<MoveSheetTabUseCase> moveSheetUseCaseProvider,
      Provider<InsertSheetTabUseCase> insertSheetUseCaseProvider,
      Provider<DeleteSheetTabUseCase> deleteSheetUseCaseProvider,
      Provider<RenameSheetTabUseCase> renameSheetUseCaseProvider) {
    this.workbookProvider = workbookProvider;
    this.switchSheetTaskProvider = switchSheetTaskProvider;
    this.contextProvider = contextProvider;
    this.sheetTabPosUseCaseProvider = sheetTabPosUseCaseProvider;
    this.moveSheetUseCaseProvider = moveSheetUseCaseProvider;
    this.insertSheetUseCaseProvider = insertSheetUseCaseProvider;
    this.deleteSheetUseCaseProvider = deleteSheetUseCaseProvider;
    this.renameSheetUseCaseProvider = renameSheetUseCaseProvider;
  }

  @Override
  public SheetListViewModel get() {
    // The constructor takes no arguments, so the model receives none of its dependencies this way;
    // all eight arrive through the field writes below.
    SheetListViewModel instance = newInstance();
    // Providers are queried in this fixed order, one get() each. If one throws, the exception
    // leaves get() and the partly filled model is never returned.
    SheetListViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    SheetListViewModel_MembersInjector.injectSwitchSheetTask(instance, switchSheetTaskProvider.get());
    SheetListViewModel_MembersInjector.injectContext(instance, contextProvider.get());
    SheetListViewModel_MembersInjector.injectSheetTabPosUseCase(instance, sheetTabPosUseCaseProvider.get());
    SheetListViewModel_MembersInjector.injectMoveSheetUseCase(instance, moveSheetUseCaseProvider.get());
    SheetListViewModel_MembersInjector.injectInsertSheetUseCase(instance, insertSheetUseCaseProvider.get());
    SheetListViewModel_MembersInjector.injectDeleteSheetUseCase(instance, deleteSheetUseCaseProvider.get());
    SheetListViewModel_MembersInjector.injectRenameSheetUseCase(instance, renameSheetUseCaseProvider.get());
    // init runs after all eight fields are written; moving it above any write would let init run
    // before that field holds the value supplied here.
    SheetListViewModel_MembersInjector.injectInit(instance);
    return instance;
  }

  /**
   * Static builder with the same arguments as the constructor; it only wraps them in a new factory
   * and resolves none of them.
   */
  public static SheetListViewModel_Factory create(Provider<Workbook> workbookProvider,
      Provider<SwitchSheetTask> switchSheetTaskProvider, Provider<Context> contextProvider,
      Provider<FetchSheetTabPositionUseCase> sheetTabPosUseCaseProvider,
      Provider<MoveSheetTabUseCase> moveSheetUseCaseProvider,
      Provider<InsertSheetTabUseCase> insertSheetUseCaseProvider,
      Provider<DeleteSheetTabUseCase> deleteSheetUseCaseProvider,
      Provider<RenameSheetTabUseCase> renameSheetUseCaseProvider) {
    return new SheetListViewModel_Factory(workbookProvider, switchSheetTaskProvider, contextProvider, sheetTabPosUseCaseProvider, moveSheetUseCaseProvider, insertSheetUseCaseProvider, deleteSheetUseCaseProvider, renameSheetUseCaseProvider);
  }

  /**
   * Returns a bare model with no fields injected and init not called, so a caller using it
   * directly must do both itself.
   */
  public static SheetListViewModel newInstance() {
    return new SheetListViewModel();
  }
}
