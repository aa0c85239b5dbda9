/*
 * Fills the dependency fields of an already created SheetListViewModel and then starts it.
 * injectMembers resolves each of the eight Providers once, in the same order as
 * SheetListViewModel_Factory.get. It passes each value to a static helper that assigns one field,
 * and calls init last. The static helpers are public, so the factory reuses them without building
 * an injector, and both paths write the fields the same way. The helpers assign the model's fields
 * directly from this class, so those fields must stay visible within the package; making one
 * private would break its matching helper.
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

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SheetListViewModel_MembersInjector implements MembersInjector<SheetListViewModel> {
  /**
   * One provider per injected field, stored as given; every injectMembers call asks each of them
   * again for a value.
   */
  private final Provider<Workbook> workbookProvider;

  private final Provider<SwitchSheetTask> switchSheetTaskProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FetchSheetTabPositionUseCase> sheetTabPosUseCaseProvider;

  private final Provider<MoveSheetTabUseCase> moveSheetUseCaseProvider;

  private final Provider<InsertSheetTabUseCase> insertSheetUseCaseProvider;

  private final Provider<DeleteSheetTabUseCase> deleteSheetUseCaseProvider;

  private final Provider<RenameSheetTabUseCase> renameSheetUseCaseProvider;

  public SheetListViewModel_MembersInjector(Provider<Workbook> workbookProvider,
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

  /**
   * Returns the injector typed as the MembersInjector interface so callers depend only on that
   * type; it does the same as calling the constructor.
   */
  public static MembersInjector<SheetListViewModel> create(
      Provider<Workbook> workbookProvider, Provider<SwitchSheetTask> switchSheetTaskProvider,
      Provider<Context> contextProvider,
      Provider<FetchSheetTabPositionUseCase> sheetTabPosUseCaseProvider,
      Provider<MoveSheetTabUseCase> moveSheetUseCaseProvider,
      Provider<InsertSheetTabUseCase> insertSheetUseCaseProvider,
      Provider<DeleteSheetTabUseCase> deleteSheetUseCaseProvider,
      Provider<RenameSheetTabUseCase> renameSheetUseCaseProvider) {
    return new SheetListViewModel_MembersInjector(workbookProvider, switchSheetTaskProvider, contextProvider, sheetTabPosUseCaseProvider, moveSheetUseCaseProvider, insertSheetUseCaseProvider, deleteSheetUseCaseProvider, renameSheetUseCaseProvider);
  }

  @Override
  public void injectMembers(SheetListViewModel instance) {
    // Each provider is resolved right before its field is written, so a failure part-way leaves
    // the earlier fields already set on the instance while the later ones keep their previous
    // values.
    injectWorkbook(instance, workbookProvider.get());
    injectSwitchSheetTask(instance, switchSheetTaskProvider.get());
    injectContext(instance, contextProvider.get());
    injectSheetTabPosUseCase(instance, sheetTabPosUseCaseProvider.get());
    injectMoveSheetUseCase(instance, moveSheetUseCaseProvider.get());
    injectInsertSheetUseCase(instance, insertSheetUseCaseProvider.get());
    injectDeleteSheetUseCase(instance, deleteSheetUseCaseProvider.get());
    injectRenameSheetUseCase(instance, renameSheetUseCaseProvider.get());
    // init comes after all eight writes so that it sees every dependency supplied in this call.
    injectInit(instance);
  }

  /**
   * The annotation names the field this helper writes. The helper assigns whatever it is given,
   * null included, with no check, so a null from a provider is stored as is.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetListViewModel.workbook")
  public static void injectWorkbook(SheetListViewModel instance, Workbook workbook) {
    instance.workbook = workbook;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetListViewModel.switchSheetTask")
  public static void injectSwitchSheetTask(SheetListViewModel instance,
      SwitchSheetTask switchSheetTask) {
    instance.switchSheetTask = switchSheetTask;
  }

  /**
   * Stores the Context reference exactly as passed; which Context that is depends on the
   * component's binding.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetListViewModel.context")
  public static void injectContext(SheetListViewModel instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetListViewModel.sheetTabPosUseCase")
  public static void injectSheetTabPosUseCase(SheetListViewModel instance,
      FetchSheetTabPositionUseCase sheetTabPosUseCase) {
    instance.sheetTabPosUseCase = sheetTabPosUseCase;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetListViewModel.moveSheetUseCase")
  public static void injectMoveSheetUseCase(SheetListViewModel instance,
      MoveSheetTabUseCase moveSheetUseCase) {
    instance.moveSheetUseCase = moveSheetUseCase;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetListViewModel.insertSheetUseCase")
  public static void injectInsertSheetUseCase(SheetListViewModel instance,
      InsertSheetTabUseCase insertSheetUseCase) {
    instance.insertSheetUseCase = insertSheetUseCase;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetListViewModel.deleteSheetUseCase")
  public static void injectDeleteSheetUseCase(SheetListViewModel instance,
      DeleteSheetTabUseCase deleteSheetUseCase) {
    instance.deleteSheetUseCase = deleteSheetUseCase;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetListViewModel.renameSheetUseCase")
  public static void injectRenameSheetUseCase(SheetListViewModel instance,
      RenameSheetTabUseCase renameSheetUseCase) {
    instance.renameSheetUseCase = renameSheetUseCase;
  }

  /**
   * Calls init with no arguments and no guard, so calling injectMembers twice on the same model
   * runs init twice.
   */
  public static void injectInit(SheetListViewModel instance) {
    instance.init();
  }
}
