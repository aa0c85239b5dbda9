/*
 * Fills in the dependencies of an OfflineSheetListViewModel that already exists, under Dagger's
 * MembersInjector contract. injectMembers follows the same order as the factory's get(): eight
 * base fields through SheetListViewModel_MembersInjector, then the base init hook, then the
 * offline task field, then the offline inject() hook. The two static helpers here are also called
 * directly by OfflineSheetListViewModel_Factory, so changing either one changes both injection
 * paths. Providers are asked afresh on every run, and calling injectMembers twice on one instance
 * runs both hooks again.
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

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfflineSheetListViewModel_MembersInjector implements MembersInjector<OfflineSheetListViewModel> {
  // These Provider fields mirror the factory's set one-for-one. Keeping both lists in step keeps
  // the two injection paths equivalent.
  private final Provider<Workbook> workbookProvider;

  private final Provider<SwitchSheetTask> switchSheetTaskProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FetchSheetTabPositionUseCase> sheetTabPosUseCaseProvider;

  private final Provider<MoveSheetTabUseCase> moveSheetUseCaseProvider;

  private final Provider<InsertSheetTabUseCase> insertSheetUseCaseProvider;

  private final Provider<DeleteSheetTabUseCase> deleteSheetUseCaseProvider;

  private final Provider<RenameSheetTabUseCase> renameSheetUseCaseProvider;

  private final Provider<DeferredFetchOfflineTask> deferredFetchOfflineTaskProvider;

  public OfflineSheetListViewModel_MembersInjector(Provider<Workbook> workbookProvider,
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

  // Returns the MembersInjector interface type. The nine Provider arguments are positional and
  // must stay in constructor order.
  public static MembersInjector<OfflineSheetListViewModel> create(
      Provider<Workbook> workbookProvider, Provider<SwitchSheetTask> switchSheetTaskProvider,
      Provider<Context> contextProvider,
      Provider<FetchSheetTabPositionUseCase> sheetTabPosUseCaseProvider,
      Provider<MoveSheetTabUseCase> moveSheetUseCaseProvider,
      Provider<InsertSheetTabUseCase> insertSheetUseCaseProvider,
      Provider<DeleteSheetTabUseCase> deleteSheetUseCaseProvider,
      Provider<RenameSheetTabUseCase> renameSheetUseCaseProvider,
      Provider<DeferredFetchOfflineTask> deferredFetchOfflineTaskProvider) {
    return new OfflineSheetListViewModel_MembersInjector(workbookProvider, switchSheetTaskProvider, contextProvider, sheetTabPosUseCaseProvider, moveSheetUseCaseProvider, insertSheetUseCaseProvider, deleteSheetUseCaseProvider, renameSheetUseCaseProvider, deferredFetchOfflineTaskProvider);
  }

  @Override
  public void injectMembers(OfflineSheetListViewModel instance) {
    SheetListViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    SheetListViewModel_MembersInjector.injectSwitchSheetTask(instance, switchSheetTaskProvider.get());
    SheetListViewModel_MembersInjector.injectContext(instance, contextProvider.get());
    SheetListViewModel_MembersInjector.injectSheetTabPosUseCase(instance, sheetTabPosUseCaseProvider.get());
    SheetListViewModel_MembersInjector.injectMoveSheetUseCase(instance, moveSheetUseCaseProvider.get());
    SheetListViewModel_MembersInjector.injectInsertSheetUseCase(instance, insertSheetUseCaseProvider.get());
    SheetListViewModel_MembersInjector.injectDeleteSheetUseCase(instance, deleteSheetUseCaseProvider.get());
    SheetListViewModel_MembersInjector.injectRenameSheetUseCase(instance, renameSheetUseCaseProvider.get());
    // Base init runs before the offline field below is assigned, so it sees
    // deferredFetchOfflineTask still unset.
    SheetListViewModel_MembersInjector.injectInit(instance);
    injectDeferredFetchOfflineTask(instance, deferredFetchOfflineTaskProvider.get());
    // This is the final step, so inject() can use every field set above.
    injectInject(instance);
  }

  // The annotation records the fully qualified target field. For the direct assignment below to
  // compile, that field must be visible from this package.
  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.sheetlist.OfflineSheetListViewModel.deferredFetchOfflineTask")
  public static void injectDeferredFetchOfflineTask(OfflineSheetListViewModel instance,
      DeferredFetchOfflineTask deferredFetchOfflineTask) {
    instance.deferredFetchOfflineTask = deferredFetchOfflineTask;
  }

  // Delegates to the instance's inject() method without passing any dependency. It can only work
  // from fields that are already set.
  public static void injectInject(OfflineSheetListViewModel offlineSheetListViewModel) {
    offlineSheetListViewModel.inject();
  }
}
