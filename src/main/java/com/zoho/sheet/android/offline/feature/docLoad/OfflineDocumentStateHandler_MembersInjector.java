/*
 * Writes the fourteen dependency fields of an already constructed OfflineDocumentStateHandler. It
 * works in two ways: injectMembers pulls each value from a stored Provider, while the static
 * inject methods take the value as an argument, and OfflineDocumentStateHandler_Factory.get()
 * calls those static methods after building the handler. Each method assigns the handler's field
 * directly rather than through a setter, so those fields cannot be private; the class shares the
 * handler's package for that access. No value is checked for null, and each call overwrites
 * whatever the field held before.
 */
package com.zoho.sheet.android.offline.feature.docLoad;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.offline.feature.find.OfflineSearchView;
import com.zoho.sheet.android.offline.feature.sheetlist.OfflineSheetListView;
import com.zoho.sheet.android.offline.feature.sheetlist.OfflineSheetTabGestureListener;
import com.zoho.sheet.android.offline.feature.toolbar.OfflineToolBarView;
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter;
import com.zoho.sheet.android.reader.feature.formulabar.CellContentView;
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView;
import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentEditingEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentState;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Unlike the factory, this class carries no scope annotation, because it only fills fields and
 * never decides how many handlers exist.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfflineDocumentStateHandler_MembersInjector implements MembersInjector<OfflineDocumentStateHandler> {
  // The fourteen providers mirror the factory's, minus the activity provider, since the handler's
  // constructor is not run here.
  private final Provider<Workbook> workbookProvider;

  private final Provider<OfflineToolBarView> toolbarViewProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<SelectionView> selectionViewProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<CellContentView> cellContentViewProvider;

  private final Provider<OfflineSearchView> offlineSearchViewProvider;

  private final Provider<OfflineSheetListView> sheetListViewProvider;

  private final Provider<DocumentEditingEnabled> documentEditingEnabledProvider;

  private final Provider<DocumentState> documentStateProvider;

  private final Provider<ContextMenuPresenter> contextMenuPresenterProvider;

  private final Provider<OfflineLoadViewModel> docLoadViewModelProvider;

  private final Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider;

  private final Provider<OfflineSheetTabGestureListener> sheetTabGestureListenerProvider;

  // Like the factory's constructor, this only stores the providers; nothing is resolved until
  // injectMembers runs.
  public OfflineDocumentStateHandler_MembersInjector(
      Provider<Workbook> workbookProvider, Provider<OfflineToolBarView> toolbarViewProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<CellContentView> cellContentViewProvider,
      Provider<OfflineSearchView> offlineSearchViewProvider,
      Provider<OfflineSheetListView> sheetListViewProvider,
      Provider<DocumentEditingEnabled> documentEditingEnabledProvider,
      Provider<DocumentState> documentStateProvider,
      Provider<ContextMenuPresenter> contextMenuPresenterProvider,
      Provider<OfflineLoadViewModel> docLoadViewModelProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider,
      Provider<OfflineSheetTabGestureListener> sheetTabGestureListenerProvider) {
    this.workbookProvider = workbookProvider;
    this.toolbarViewProvider = toolbarViewProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.selectionViewProvider = selectionViewProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
    this.cellContentViewProvider = cellContentViewProvider;
    this.offlineSearchViewProvider = offlineSearchViewProvider;
    this.sheetListViewProvider = sheetListViewProvider;
    this.documentEditingEnabledProvider = documentEditingEnabledProvider;
    this.documentStateProvider = documentStateProvider;
    this.contextMenuPresenterProvider = contextMenuPresenterProvider;
    this.docLoadViewModelProvider = docLoadViewModelProvider;
    this.gridLayoutCallbackViewProvider = gridLayoutCallbackViewProvider;
    this.sheetTabGestureListenerProvider = sheetTabGestureListenerProvider;
  }

  // Returns the result typed as the MembersInjector interface, so callers depend only on
  // injectMembers and not on this class's static helpers.
  public static MembersInjector<OfflineDocumentStateHandler> create(
      Provider<Workbook> workbookProvider, Provider<OfflineToolBarView> toolbarViewProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<CellContentView> cellContentViewProvider,
      Provider<OfflineSearchView> offlineSearchViewProvider,
      Provider<OfflineSheetListView> sheetListViewProvider,
      Provider<DocumentEditingEnabled> documentEditingEnabledProvider,
      Provider<DocumentState> documentStateProvider,
      Provider<ContextMenuPresenter> contextMenuPresenterProvider,
      Provider<OfflineLoadViewModel> docLoadViewModelProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider,
      Provider<OfflineSheetTabGestureListener> sheetTabGestureListenerProvider) {
    return new OfflineDocumentStateHandler_MembersInjector(workbookProvider, toolbarViewProvider, gridViewPresenterProvider, selectionViewProvider, gridViewManagerProvider, cellContentViewProvider, offlineSearchViewProvider, sheetListViewProvider, documentEditingEnabledProvider, documentStateProvider, contextMenuPresenterProvider, docLoadViewModelProvider, gridLayoutCallbackViewProvider, sheetTabGestureListenerProvider);
  }

  // The instance must already be constructed, because this never creates a handler. Calling it a
  // second time on the same handler replaces all fourteen fields with fresh provider results.
  // Whether those are new objects or the same shared ones depends on each provider's binding.
  @Override
  public void injectMembers(OfflineDocumentStateHandler instance) {
    // The order matches Factory.get(), so both paths call the providers in the same sequence. This
    // matters if one provider's result depends on another having been created first.
    injectWorkbook(instance, workbookProvider.get());
    injectToolbarView(instance, toolbarViewProvider.get());
    injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    injectSelectionView(instance, selectionViewProvider.get());
    injectGridViewManager(instance, gridViewManagerProvider.get());
    injectCellContentView(instance, cellContentViewProvider.get());
    injectOfflineSearchView(instance, offlineSearchViewProvider.get());
    injectSheetListView(instance, sheetListViewProvider.get());
    injectDocumentEditingEnabled(instance, documentEditingEnabledProvider.get());
    injectDocumentState(instance, documentStateProvider.get());
    injectContextMenuPresenter(instance, contextMenuPresenterProvider.get());
    injectDocLoadViewModel(instance, docLoadViewModelProvider.get());
    injectGridLayoutCallbackView(instance, gridLayoutCallbackViewProvider.get());
    injectSheetTabGestureListener(instance, sheetTabGestureListenerProvider.get());
  }

  // The annotation records the fully qualified name of the field this method writes. The body is a
  // plain assignment, so passing null leaves the handler's workbook field null with no error
  // raised here.
  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineDocumentStateHandler.workbook")
  public static void injectWorkbook(OfflineDocumentStateHandler instance, Workbook workbook) {
    instance.workbook = workbook;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineDocumentStateHandler.toolbarView")
  public static void injectToolbarView(OfflineDocumentStateHandler instance,
      OfflineToolBarView toolbarView) {
    instance.toolbarView = toolbarView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineDocumentStateHandler.gridViewPresenter")
  public static void injectGridViewPresenter(OfflineDocumentStateHandler instance,
      GridViewPresenter gridViewPresenter) {
    // Both Factory.get() and injectMembers route through this one assignment. A change to how the
    // grid presenter is stored on the handler therefore only needs to be made here.
    instance.gridViewPresenter = gridViewPresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineDocumentStateHandler.selectionView")
  public static void injectSelectionView(OfflineDocumentStateHandler instance,
      SelectionView selectionView) {
    instance.selectionView = selectionView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineDocumentStateHandler.gridViewManager")
  public static void injectGridViewManager(OfflineDocumentStateHandler instance,
      GridViewManager gridViewManager) {
    // This sets the grid manager separately from the grid presenter set above. Each keeps its own
    // provider, so the two are resolved independently and are not tied to each other here.
    instance.gridViewManager = gridViewManager;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineDocumentStateHandler.cellContentView")
  public static void injectCellContentView(OfflineDocumentStateHandler instance,
      CellContentView cellContentView) {
    instance.cellContentView = cellContentView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineDocumentStateHandler.offlineSearchView")
  public static void injectOfflineSearchView(OfflineDocumentStateHandler instance,
      OfflineSearchView offlineSearchView) {
    // This is the only offline-package search view the handler receives. The grid, selection and
    // formula-bar dependencies come from the reader feature packages instead.
    instance.offlineSearchView = offlineSearchView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineDocumentStateHandler.sheetListView")
  public static void injectSheetListView(OfflineDocumentStateHandler instance,
      OfflineSheetListView sheetListView) {
    instance.sheetListView = sheetListView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineDocumentStateHandler.documentEditingEnabled")
  public static void injectDocumentEditingEnabled(OfflineDocumentStateHandler instance,
      DocumentEditingEnabled documentEditingEnabled) {
    // DocumentEditingEnabled and DocumentState are distinct types from the same stateidentifier
    // package. Each gets its own field and provider, so neither is derived from the other here.
    instance.documentEditingEnabled = documentEditingEnabled;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineDocumentStateHandler.documentState")
  public static void injectDocumentState(OfflineDocumentStateHandler instance,
      DocumentState documentState) {
    // As with every method in this class, the argument is stored as given, with no copy or
    // validation made.
    instance.documentState = documentState;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineDocumentStateHandler.contextMenuPresenter")
  public static void injectContextMenuPresenter(OfflineDocumentStateHandler instance,
      ContextMenuPresenter contextMenuPresenter) {
    instance.contextMenuPresenter = contextMenuPresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineDocumentStateHandler.docLoadViewModel")
  public static void injectDocLoadViewModel(OfflineDocumentStateHandler instance,
      OfflineLoadViewModel docLoadViewModel) {
    // OfflineLoadViewModel has no import here, so it belongs to this same docLoad package. That is
    // also why this method can reach the handler's field directly.
    instance.docLoadViewModel = docLoadViewModel;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineDocumentStateHandler.gridLayoutCallbackView")
  public static void injectGridLayoutCallbackView(OfflineDocumentStateHandler instance,
      GridLayoutCallbackView gridLayoutCallbackView) {
    // The callback view is stored like any other dependency. Nothing here registers it with the
    // grid, so any such hookup must happen in the handler itself.
    instance.gridLayoutCallbackView = gridLayoutCallbackView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineDocumentStateHandler.sheetTabGestureListener")
  public static void injectSheetTabGestureListener(OfflineDocumentStateHandler instance,
      OfflineSheetTabGestureListener sheetTabGestureListener) {
    // This is the last field written by both injectMembers and Factory.get(), so once it returns
    // the handler has all fourteen dependencies in place.
    instance.sheetTabGestureListener = sheetTabGestureListener;
  }
}
