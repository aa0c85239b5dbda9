/*
 * Builds and wires the objects behind the offline spreadsheet reader screen. A Builder collects a
 * parent OfflineViewModelComponent and two activity references, and the constructor then assigns
 * one Provider per dependency. Objects the parent owns (view models, mode flags, workbook,
 * context, resource id) come through small adapter providers that call the parent on every get()
 * and reject null. The views, presenters and managers built here are wrapped in DoubleCheck, so
 * each is created lazily on first request and then shared for the life of this component. inject
 * fills the activity's fields from these providers, and three accessors hand the same shared
 * objects to other callers.
 */
package com.zoho.sheet.android.di;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.editor.feature.imageincell.CellImageViewModel;
import com.zoho.sheet.android.network.response.ResponseManager;
import com.zoho.sheet.android.offline.OfflineReaderActivity;
import com.zoho.sheet.android.offline.OfflineReaderActivity_MembersInjector;
import com.zoho.sheet.android.offline.feature.docLoad.OfflineDocumentStateHandler;
import com.zoho.sheet.android.offline.feature.docLoad.OfflineDocumentStateHandler_Factory;
import com.zoho.sheet.android.offline.feature.docLoad.OfflineLoadView;
import com.zoho.sheet.android.offline.feature.docLoad.OfflineLoadViewModel;
import com.zoho.sheet.android.offline.feature.docLoad.OfflineLoadView_Factory;
import com.zoho.sheet.android.offline.feature.find.OfflineAdvanceSearchView;
import com.zoho.sheet.android.offline.feature.find.OfflineAdvanceSearchView_Factory;
import com.zoho.sheet.android.offline.feature.find.OfflineSearchView;
import com.zoho.sheet.android.offline.feature.find.OfflineSearchViewModel;
import com.zoho.sheet.android.offline.feature.find.OfflineSearchView_Factory;
import com.zoho.sheet.android.offline.feature.sheetlist.OfflineSheetListView;
import com.zoho.sheet.android.offline.feature.sheetlist.OfflineSheetListViewModel;
import com.zoho.sheet.android.offline.feature.sheetlist.OfflineSheetListView_Factory;
import com.zoho.sheet.android.offline.feature.sheetlist.OfflineSheetTabGestureListener;
import com.zoho.sheet.android.offline.feature.sheetlist.OfflineSheetTabGestureListener_Factory;
import com.zoho.sheet.android.offline.feature.sheetload.OfflineSheetLoadView;
import com.zoho.sheet.android.offline.feature.sheetload.OfflineSheetLoadViewModel;
import com.zoho.sheet.android.offline.feature.sheetload.OfflineSheetLoadView_Factory;
import com.zoho.sheet.android.offline.feature.toolbar.OfflineToolBarView;
import com.zoho.sheet.android.offline.feature.toolbar.OfflineToolBarView_Factory;
import com.zoho.sheet.android.reader.feature.callmenu.CallView;
import com.zoho.sheet.android.reader.feature.callmenu.CallViewModel;
import com.zoho.sheet.android.reader.feature.callmenu.CallView_Factory;
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter;
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter_Factory;
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuViewModel;
import com.zoho.sheet.android.reader.feature.formulabar.CellContentView;
import com.zoho.sheet.android.reader.feature.formulabar.CellContentViewModel;
import com.zoho.sheet.android.reader.feature.formulabar.CellContentView_Factory;
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView;
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackViewModel;
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView_Factory;
import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewManager_Factory;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter_Factory;
import com.zoho.sheet.android.reader.feature.grid.GridViewViewModel;
import com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl;
import com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl_Factory;
import com.zoho.sheet.android.reader.feature.grid.data.SheetMetaDataImpl;
import com.zoho.sheet.android.reader.feature.grid.data.SheetMetaDataImpl_Factory;
import com.zoho.sheet.android.reader.feature.hyperlink.HrefPopupView;
import com.zoho.sheet.android.reader.feature.hyperlink.HrefPopupView_Factory;
import com.zoho.sheet.android.reader.feature.hyperlink.HrefViewModel;
import com.zoho.sheet.android.reader.feature.imageincell.CellImageView;
import com.zoho.sheet.android.reader.feature.imageincell.CellImageView_Factory;
import com.zoho.sheet.android.reader.feature.multirange.MultiRangeSelectionView;
import com.zoho.sheet.android.reader.feature.multirange.MultiRangeSelectionViewModel;
import com.zoho.sheet.android.reader.feature.multirange.MultiRangeSelectionView_Factory;
import com.zoho.sheet.android.reader.feature.note.NoteView;
import com.zoho.sheet.android.reader.feature.note.NoteViewModel;
import com.zoho.sheet.android.reader.feature.note.NoteView_Factory;
import com.zoho.sheet.android.reader.feature.ole.OlePresenter;
import com.zoho.sheet.android.reader.feature.ole.OlePresenterModel;
import com.zoho.sheet.android.reader.feature.ole.OlePresenter_Factory;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.selection.SelectionViewModel;
import com.zoho.sheet.android.reader.feature.selection.SelectionView_Factory;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListViewModel;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView_Factory;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetTabsAdapter;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetTabsAdapter_Factory;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentEditingEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentState;
import com.zoho.sheet.android.reader.feature.stateidentifier.DragAndDropMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FindMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormatPainterMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaBarEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FullscreenMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.HardKeyEventHandlingEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.HeadersEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.OcrMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.SheetTabsEnabled;
import com.zoho.sheet.android.reader.feature.statusbar.FunctionBarView;
import com.zoho.sheet.android.reader.feature.statusbar.FunctionBarViewModel;
import com.zoho.sheet.android.reader.feature.statusbar.FunctionBarView_Factory;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarViewModel;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each build() call yields a new instance with its own provider fields, and so its own set of
 * memoized views and presenters; nothing is shared between two components except what the parent
 * returns.
 */
@DaggerGenerated
public final class DaggerOfflineViewComponent implements OfflineViewComponent {
  /**
   * The parent is kept here so injectOfflineReaderActivity can call rid(), workbook() and
   * context() on it directly; the adapter providers each hold their own reference to the same
   * object.
   */
  private final OfflineViewModelComponent offlineViewModelComponent;

  private final DaggerOfflineViewComponent offlineViewComponent = this;

  /**
   * Lifecycle owner produced by OfflineViewModule from activityProvider and memoized, so every
   * view and presenter that takes it observes the same owner.
   */
  private Provider<LifecycleOwner> provideLifeCycleOwnerProvider;

  /**
   * Wraps the AppCompatActivity given to the Builder; get() returns that one instance each time,
   * with no call back to the parent.
   */
  private Provider<AppCompatActivity> activityProvider;

  private Provider<OfflineLoadViewModel> offlineLoadViewModelProvider;

  /**
   * Resource id supplied by the parent as a StringBuffer; this single provider object is handed to
   * eleven factories in initialize, and each get() asks the parent again.
   */
  private Provider<StringBuffer> ridProvider;

  /**
   * Wraps the OfflineReaderActivity given to the Builder; it is passed only to
   * OfflineSheetListView, OfflineDocumentStateHandler and OfflineLoadView, while the other
   * factories take the plain AppCompatActivity provider.
   */
  private Provider<OfflineReaderActivity> offlineActivityProvider;

  private Provider<DocumentState> documentStateProvider;

  private Provider<GridViewViewModel> gridViewViewModelProvider;

  /**
   * Declared early but assigned last in initialize, because OfflineLoadView takes the sheet-load
   * view and the document state handler, whose providers must already be set when its factory is
   * created.
   */
  private Provider<OfflineLoadView> offlineLoadViewProvider;

  private Provider<CellImageViewModel> cellImageViewModelProvider;

  private Provider<CellImageView> cellImageViewProvider;

  private Provider<Context> contextProvider;

  private Provider<Workbook> workbookProvider;

  private Provider<ResponseManager> responseManagerProvider;

  private Provider<DragAndDropMode> dragAndDropModeProvider;

  private Provider<FormulaEditMode> formulaEditModeProvider;

  private Provider<RangeSelectorMode> rangeSelectorModeProvider;

  private Provider<HeadersEnabled> headersEnabledProvider;

  private Provider<DocumentEditingEnabled> documentEditingEnabledProvider;

  /**
   * Shared grid metadata; the same memoized instance goes to GridViewPresenter, GridViewManager,
   * both toolbar views, OlePresenter and the gridMetaDataImpl() accessor.
   */
  private Provider<GridMetaDataImpl> gridMetaDataImplProvider;

  private Provider<SheetMetaDataImpl> sheetMetaDataImplProvider;

  /**
   * Many factories below take this provider, so once the presenter is created every one of them
   * holds the same GridViewPresenter.
   */
  private Provider<GridViewPresenter> gridViewPresenterProvider;

  private Provider<MultiSelectionMode> multiSelectionModeProvider;

  private Provider<EditMode> editModeProvider;

  private Provider<FormulaBarEnabled> formulaBarEnabledProvider;

  private Provider<GridViewManager> gridViewManagerProvider;

  private Provider<OfflineSheetLoadViewModel> offlineSheetLoadViewModelProvider;

  private Provider<OfflineSheetListViewModel> offlineSheetListViewModelProvider;

  private Provider<SheetListViewModel> sheetListViewModelProvider;

  private Provider<SheetTabsAdapter> sheetTabsAdapterProvider;

  private Provider<SelectionViewModel> selectionViewModelProvider;

  private Provider<ToolbarViewModel> toolbarViewModelProvider;

  private Provider<FindMode> findModeProvider;

  private Provider<FullscreenMode> fullscreenModeProvider;

  private Provider<FormatPainterMode> formatPainterModeProvider;

  private Provider<ToolbarView> toolbarViewProvider;

  private Provider<OlePresenterModel> olePresenterModelProvider;

  private Provider<OlePresenter> olePresenterProvider;

  private Provider<OcrMode> ocrModeProvider;

  private Provider<SelectionView> selectionViewProvider;

  private Provider<GridLayoutCallbackViewModel> gridLayoutCallbackViewModelProvider;

  private Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider;

  private Provider<SheetTabsEnabled> sheetTabsEnabledProvider;

  private Provider<OfflineSheetListView> offlineSheetListViewProvider;

  private Provider<OfflineSheetLoadView> offlineSheetLoadViewProvider;

  /**
   * Separate from toolbarViewProvider even though both factories receive the identical list of
   * thirteen providers; the two toolbars are distinct objects reading the same view model and mode
   * state.
   */
  private Provider<OfflineToolBarView> offlineToolBarViewProvider;

  private Provider<CellContentViewModel> cellContentViewModelProvider;

  private Provider<CellContentView> cellContentViewProvider;

  private Provider<OfflineSearchViewModel> offlineSearchViewModelProvider;

  private Provider<MultiRangeSelectionViewModel> multiRangeViewModelProvider;

  private Provider<FunctionBarViewModel> functionBarViewModelProvider;

  private Provider<FunctionBarView> functionBarViewProvider;

  private Provider<MultiRangeSelectionView> multiRangeSelectionViewProvider;

  private Provider<HardKeyEventHandlingEnabled> hardKeyEventHandlingEnabledProvider;

  private Provider<OfflineAdvanceSearchView> offlineAdvanceSearchViewProvider;

  private Provider<OfflineSearchView> offlineSearchViewProvider;

  private Provider<ContextMenuViewModel> contextMenuViewModelProvider;

  private Provider<ContextMenuPresenter> contextMenuPresenterProvider;

  private Provider<SheetListView> sheetListViewProvider;

  private Provider<HrefViewModel> hrefViewModelProvider;

  private Provider<CallViewModel> callViewModelProvider;

  private Provider<CallView> callViewProvider;

  private Provider<NoteViewModel> noteViewModelProvider;

  private Provider<NoteView> noteViewProvider;

  private Provider<HrefPopupView> hrefPopupViewProvider;

  private Provider<OfflineSheetTabGestureListener> offlineSheetTabGestureListenerProvider;

  private Provider<OfflineDocumentStateHandler> offlineDocumentStateHandlerProvider;

  /**
   * The parent is stored before initialize runs; inject depends on this field, while the providers
   * built in initialize take the parent through the parameter instead.
   */
  private DaggerOfflineViewComponent(OfflineViewModule offlineViewModuleParam,
      OfflineViewModelComponent offlineViewModelComponentParam,
      OfflineReaderActivity offlineActivityParam, AppCompatActivity activityParam) {
    this.offlineViewModelComponent = offlineViewModelComponentParam;
    initialize(offlineViewModuleParam, offlineViewModelComponentParam, offlineActivityParam, activityParam);

  }

  /**
   * Callers must set viewModelComponent, offlineActivity and activity on the returned Builder
   * before build(), which otherwise throws.
   */
  public static OfflineViewComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the providers in an order where every factory's inputs are already set. For example,
   * gridMetaDataImplProvider takes cellImageViewProvider, so the CellImageView provider is
   * assigned earlier; each factory call receives the value the field holds at that moment, so
   * moving a line above a provider it reads would pass null into that factory.
   */
  private void initialize(final OfflineViewModule offlineViewModuleParam,
      final OfflineViewModelComponent offlineViewModelComponentParam,
      final OfflineReaderActivity offlineActivityParam, final AppCompatActivity activityParam) {
    // activityProvider is assigned inside the argument list, so it is set both for the
    // lifecycle-owner factory here and for every later line that reads the field.
    this.provideLifeCycleOwnerProvider = DoubleCheck.provider(OfflineViewModule_ProvideLifeCycleOwnerFactory.create(offlineViewModuleParam, this.activityProvider = InstanceFactory.create(activityParam)));
    // Parent-backed providers like this one are not wrapped in DoubleCheck, so each get() calls
    // the parent again; whether that returns the same object each time is up to the parent.
    this.offlineLoadViewModelProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_offlineLoadViewModel(offlineViewModelComponentParam);
    this.ridProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_rid(offlineViewModelComponentParam);
    // The Builder has already rejected a null OfflineReaderActivity, so this wraps a real
    // instance.
    this.offlineActivityProvider = InstanceFactory.create(offlineActivityParam);
    this.documentStateProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_documentState(offlineViewModelComponentParam);
    this.gridViewViewModelProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_gridViewViewModel(offlineViewModelComponentParam);
    this.cellImageViewModelProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_cellImageViewModel(offlineViewModelComponentParam);
    // CellImageView is wired before the grid objects because GridMetaDataImpl, GridViewPresenter
    // and GridViewManager each take its provider; DoubleCheck makes all of them, and the
    // cellImageView() accessor, share one instance.
    this.cellImageViewProvider = DoubleCheck.provider(CellImageView_Factory.create(provideLifeCycleOwnerProvider, cellImageViewModelProvider, activityProvider));
    this.contextProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_context(offlineViewModelComponentParam);
    this.workbookProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_workbook(offlineViewModelComponentParam);
    this.responseManagerProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_responseManager(offlineViewModelComponentParam);
    this.dragAndDropModeProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_dragAndDropMode(offlineViewModelComponentParam);
    this.formulaEditModeProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_formulaEditMode(offlineViewModelComponentParam);
    this.rangeSelectorModeProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_rangeSelectorMode(offlineViewModelComponentParam);
    this.headersEnabledProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_headersEnabled(offlineViewModelComponentParam);
    this.documentEditingEnabledProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_documentEditingEnabled(offlineViewModelComponentParam);
    // GridMetaDataImpl takes ten providers: four parent values (context, workbook, rid, response
    // manager), five mode and flag objects, and CellImageView. All of them are assigned above,
    // which is why this line cannot move earlier.
    this.gridMetaDataImplProvider = DoubleCheck.provider(GridMetaDataImpl_Factory.create(contextProvider, workbookProvider, ridProvider, responseManagerProvider, dragAndDropModeProvider, formulaEditModeProvider, rangeSelectorModeProvider, headersEnabledProvider, documentEditingEnabledProvider, cellImageViewProvider));
    // Needs only the workbook; GridViewPresenter is its only consumer in initialize.
    this.sheetMetaDataImplProvider = DoubleCheck.provider(SheetMetaDataImpl_Factory.create(workbookProvider));
    // Depends on both metadata providers and on CellImageView, so it must follow them;
    // GridViewManager and many views below take it in turn.
    this.gridViewPresenterProvider = DoubleCheck.provider(GridViewPresenter_Factory.create(provideLifeCycleOwnerProvider, gridViewViewModelProvider, activityProvider, ridProvider, gridMetaDataImplProvider, sheetMetaDataImplProvider, headersEnabledProvider, formulaEditModeProvider, cellImageViewProvider));
    this.multiSelectionModeProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_multiSelectionMode(offlineViewModelComponentParam);
    this.editModeProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_editMode(offlineViewModelComponentParam);
    this.formulaBarEnabledProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_formulaBarEnabled(offlineViewModelComponentParam);
    // Combines the presenter with selection, edit, formula-bar and range state; ToolbarView,
    // OlePresenter and SelectionView take it, so it must be assigned before them.
    this.gridViewManagerProvider = DoubleCheck.provider(GridViewManager_Factory.create(provideLifeCycleOwnerProvider, gridViewViewModelProvider, activityProvider, gridViewPresenterProvider, multiSelectionModeProvider, editModeProvider, formulaBarEnabledProvider, gridMetaDataImplProvider, rangeSelectorModeProvider, formulaEditModeProvider, cellImageViewProvider));
    this.offlineSheetLoadViewModelProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_offlineSheetLoadViewModel(offlineViewModelComponentParam);
    this.offlineSheetListViewModelProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_offlineSheetListViewModel(offlineViewModelComponentParam);
    this.sheetListViewModelProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_sheetListViewModel(offlineViewModelComponentParam);
    // Built from the shared SheetListViewModel provider and passed to OfflineSheetListView,
    // SheetListView and OfflineSheetTabGestureListener, so all three work on one memoized adapter.
    this.sheetTabsAdapterProvider = DoubleCheck.provider(SheetTabsAdapter_Factory.create(sheetListViewModelProvider, activityProvider));
    this.selectionViewModelProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_selectionViewModel(offlineViewModelComponentParam);
    this.toolbarViewModelProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_toolbarViewModel(offlineViewModelComponentParam);
    this.findModeProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_findMode(offlineViewModelComponentParam);
    this.fullscreenModeProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_fullscreenMode(offlineViewModelComponentParam);
    this.formatPainterModeProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_formatPainterMode(offlineViewModelComponentParam);
    // SelectionView, GridLayoutCallbackView, OfflineSearchView, NoteView and HrefPopupView all
    // take ToolbarView, so it is wired ahead of them.
    this.toolbarViewProvider = DoubleCheck.provider(ToolbarView_Factory.create(activityProvider, provideLifeCycleOwnerProvider, toolbarViewModelProvider, ridProvider, gridViewManagerProvider, editModeProvider, findModeProvider, gridViewPresenterProvider, fullscreenModeProvider, gridMetaDataImplProvider, formulaBarEnabledProvider, formatPainterModeProvider, rangeSelectorModeProvider));
    this.olePresenterModelProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_olePresenterModel(offlineViewModelComponentParam);
    // Draws on GridViewManager, the grid presenter and GridMetaDataImpl plus find, edit,
    // range-selector and multi-selection modes; SelectionView and GridLayoutCallbackView take it
    // next.
    this.olePresenterProvider = DoubleCheck.provider(OlePresenter_Factory.create(provideLifeCycleOwnerProvider, olePresenterModelProvider, activityProvider, gridMetaDataImplProvider, gridViewPresenterProvider, findModeProvider, editModeProvider, rangeSelectorModeProvider, multiSelectionModeProvider, gridViewManagerProvider));
    this.ocrModeProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_ocrMode(offlineViewModelComponentParam);
    // SelectionView takes fourteen providers, among them ToolbarView, OlePresenter and the OCR
    // mode; ten later factories take it, including CellContentView, FunctionBarView, both
    // sheet-list views, ContextMenuPresenter and the document state handler.
    this.selectionViewProvider = DoubleCheck.provider(SelectionView_Factory.create(provideLifeCycleOwnerProvider, selectionViewModelProvider, activityProvider, gridViewPresenterProvider, gridViewManagerProvider, dragAndDropModeProvider, toolbarViewProvider, olePresenterProvider, editModeProvider, fullscreenModeProvider, rangeSelectorModeProvider, formulaEditModeProvider, multiSelectionModeProvider, ocrModeProvider));
    this.gridLayoutCallbackViewModelProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_gridLayoutCallbackViewModel(offlineViewModelComponentParam);
    // GridLayoutCallbackView takes sixteen providers and must follow SelectionView and
    // ToolbarView; both sheet-list views, OfflineSheetLoadView, FunctionBarView,
    // ContextMenuPresenter, HrefPopupView and the document state handler depend on it.
    this.gridLayoutCallbackViewProvider = DoubleCheck.provider(GridLayoutCallbackView_Factory.create(provideLifeCycleOwnerProvider, gridLayoutCallbackViewModelProvider, activityProvider, gridViewManagerProvider, ridProvider, multiSelectionModeProvider, selectionViewProvider, gridViewPresenterProvider, dragAndDropModeProvider, findModeProvider, rangeSelectorModeProvider, formulaEditModeProvider, toolbarViewProvider, ocrModeProvider, editModeProvider, olePresenterProvider));
    this.sheetTabsEnabledProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_sheetTabsEnabled(offlineViewModelComponentParam);
    // Receives the same providers as SheetListView except that the reader activity takes the place
    // of the lifecycle owner and the offline sheet-list view model replaces SheetListViewModel;
    // OfflineSheetLoadView, the gesture listener and the document state handler take it.
    this.offlineSheetListViewProvider = DoubleCheck.provider(OfflineSheetListView_Factory.create(offlineActivityProvider, offlineSheetListViewModelProvider, activityProvider, sheetTabsAdapterProvider, gridViewManagerProvider, gridViewPresenterProvider, selectionViewProvider, gridLayoutCallbackViewProvider, olePresenterProvider, rangeSelectorModeProvider, headersEnabledProvider, sheetTabsEnabledProvider));
    // Needs the offline sheet list, grid layout callbacks and OlePresenter already assigned;
    // OfflineLoadView takes it at the end of initialize.
    this.offlineSheetLoadViewProvider = DoubleCheck.provider(OfflineSheetLoadView_Factory.create(activityProvider, provideLifeCycleOwnerProvider, offlineSheetLoadViewModelProvider, gridViewManagerProvider, offlineSheetListViewProvider, gridLayoutCallbackViewProvider, olePresenterProvider));
    // Same thirteen providers, in the same order, as ToolbarView; OfflineSearchView, the document
    // state handler and OfflineLoadView take this one.
    this.offlineToolBarViewProvider = DoubleCheck.provider(OfflineToolBarView_Factory.create(activityProvider, provideLifeCycleOwnerProvider, toolbarViewModelProvider, ridProvider, gridViewManagerProvider, editModeProvider, findModeProvider, gridViewPresenterProvider, fullscreenModeProvider, gridMetaDataImplProvider, formulaBarEnabledProvider, formatPainterModeProvider, rangeSelectorModeProvider));
    this.cellContentViewModelProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_cellContentViewModel(offlineViewModelComponentParam);
    // Depends on SelectionView and the grid presenter and manager; its only consumer in initialize
    // is OfflineDocumentStateHandler.
    this.cellContentViewProvider = DoubleCheck.provider(CellContentView_Factory.create(provideLifeCycleOwnerProvider, cellContentViewModelProvider, activityProvider, gridViewManagerProvider, editModeProvider, gridViewPresenterProvider, ridProvider, selectionViewProvider));
    this.offlineSearchViewModelProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_offlineSearchViewModel(offlineViewModelComponentParam);
    this.multiRangeViewModelProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_multiRangeViewModel(offlineViewModelComponentParam);
    this.functionBarViewModelProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_functionBarViewModel(offlineViewModelComponentParam);
    // FunctionBarView must precede MultiRangeSelectionView and OfflineSearchView, which both take
    // it.
    this.functionBarViewProvider = DoubleCheck.provider(FunctionBarView_Factory.create(provideLifeCycleOwnerProvider, functionBarViewModelProvider, activityProvider, editModeProvider, findModeProvider, multiSelectionModeProvider, selectionViewProvider, gridLayoutCallbackViewProvider));
    // Takes FunctionBarView and SelectionView; OfflineSearchView is its only consumer here.
    this.multiRangeSelectionViewProvider = DoubleCheck.provider(MultiRangeSelectionView_Factory.create(provideLifeCycleOwnerProvider, multiRangeViewModelProvider, activityProvider, ridProvider, gridViewManagerProvider, multiSelectionModeProvider, formulaEditModeProvider, olePresenterProvider, editModeProvider, functionBarViewProvider, selectionViewProvider));
    this.hardKeyEventHandlingEnabledProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_hardKeyEventHandlingEnabled(offlineViewModelComponentParam);
    // Takes just four providers and shares the search view model provider with OfflineSearchView,
    // which is its only consumer.
    this.offlineAdvanceSearchViewProvider = DoubleCheck.provider(OfflineAdvanceSearchView_Factory.create(provideLifeCycleOwnerProvider, offlineSearchViewModelProvider, ridProvider, activityProvider));
    // OfflineSearchView has the longest argument list in initialize, seventeen providers,
    // including both ToolbarView and OfflineToolBarView and the advanced search view, so it comes
    // after all of them.
    this.offlineSearchViewProvider = DoubleCheck.provider(OfflineSearchView_Factory.create(activityProvider, provideLifeCycleOwnerProvider, offlineSearchViewModelProvider, ridProvider, olePresenterProvider, gridViewPresenterProvider, toolbarViewProvider, multiSelectionModeProvider, multiRangeSelectionViewProvider, functionBarViewProvider, gridViewManagerProvider, findModeProvider, formulaBarEnabledProvider, hardKeyEventHandlingEnabledProvider, selectionViewProvider, offlineToolBarViewProvider, offlineAdvanceSearchViewProvider));
    this.contextMenuViewModelProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_contextMenuViewModel(offlineViewModelComponentParam);
    // Uses the parent's document state along with selection and grid callbacks; NoteView,
    // HrefPopupView and the document state handler take it.
    this.contextMenuPresenterProvider = DoubleCheck.provider(ContextMenuPresenter_Factory.create(provideLifeCycleOwnerProvider, contextMenuViewModelProvider, activityProvider, gridViewPresenterProvider, selectionViewProvider, formulaEditModeProvider, ocrModeProvider, rangeSelectorModeProvider, editModeProvider, multiSelectionModeProvider, documentStateProvider, gridLayoutCallbackViewProvider));
    // Shares SheetTabsAdapter and every later argument with OfflineSheetListView;
    // OfflineSheetTabGestureListener is its only consumer.
    this.sheetListViewProvider = DoubleCheck.provider(SheetListView_Factory.create(provideLifeCycleOwnerProvider, sheetListViewModelProvider, activityProvider, sheetTabsAdapterProvider, gridViewManagerProvider, gridViewPresenterProvider, selectionViewProvider, gridLayoutCallbackViewProvider, olePresenterProvider, rangeSelectorModeProvider, headersEnabledProvider, sheetTabsEnabledProvider));
    this.hrefViewModelProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_hrefViewModel(offlineViewModelComponentParam);
    this.callViewModelProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_callViewModel(offlineViewModelComponentParam);
    // CallView needs only lifecycle, view model, activity, rid and edit mode; HrefPopupView is its
    // only consumer.
    this.callViewProvider = DoubleCheck.provider(CallView_Factory.create(provideLifeCycleOwnerProvider, callViewModelProvider, activityProvider, ridProvider, editModeProvider));
    this.noteViewModelProvider = new com_zoho_sheet_android_di_OfflineViewModelComponent_noteViewModel(offlineViewModelComponentParam);
    // NoteView reaches the toolbar, grid presenter and context menu; HrefPopupView is its only
    // consumer.
    this.noteViewProvider = DoubleCheck.provider(NoteView_Factory.create(provideLifeCycleOwnerProvider, noteViewModelProvider, activityProvider, toolbarViewProvider, gridViewPresenterProvider, contextMenuPresenterProvider, fullscreenModeProvider, documentEditingEnabledProvider));
    // HrefPopupView takes both CallView and the CallViewModel provider itself, plus NoteView and
    // ContextMenuPresenter, so all of those are wired first.
    this.hrefPopupViewProvider = DoubleCheck.provider(HrefPopupView_Factory.create(provideLifeCycleOwnerProvider, hrefViewModelProvider, activityProvider, contextMenuPresenterProvider, callViewProvider, gridViewPresenterProvider, toolbarViewProvider, noteViewProvider, callViewModelProvider, editModeProvider, gridLayoutCallbackViewProvider, selectionViewProvider));
    // Takes both sheet-list views, the href popup and the workbook; OfflineDocumentStateHandler is
    // its only consumer here.
    this.offlineSheetTabGestureListenerProvider = DoubleCheck.provider(OfflineSheetTabGestureListener_Factory.create(provideLifeCycleOwnerProvider, offlineSheetListViewModelProvider, activityProvider, sheetTabsAdapterProvider, workbookProvider, sheetListViewProvider, hrefPopupViewProvider, editModeProvider, formulaEditModeProvider, rangeSelectorModeProvider, offlineSheetListViewProvider));
    // OfflineDocumentStateHandler gathers fifteen providers, including the gesture listener and
    // offline search view just assigned; the same memoized handler reaches OfflineLoadView, the
    // activity via inject and the offlineDocumentStateHandler() accessor.
    this.offlineDocumentStateHandlerProvider = DoubleCheck.provider(OfflineDocumentStateHandler_Factory.create(offlineActivityProvider, workbookProvider, offlineToolBarViewProvider, gridViewPresenterProvider, selectionViewProvider, gridViewManagerProvider, cellContentViewProvider, offlineSearchViewProvider, offlineSheetListViewProvider, documentEditingEnabledProvider, documentStateProvider, contextMenuPresenterProvider, offlineLoadViewModelProvider, gridLayoutCallbackViewProvider, offlineSheetTabGestureListenerProvider));
    // Assigned last because it takes offlineSheetLoadViewProvider and
    // offlineDocumentStateHandlerProvider, the deepest objects in this graph.
    this.offlineLoadViewProvider = DoubleCheck.provider(OfflineLoadView_Factory.create(provideLifeCycleOwnerProvider, offlineLoadViewModelProvider, ridProvider, offlineActivityProvider, documentStateProvider, gridViewPresenterProvider, gridViewManagerProvider, offlineSheetLoadViewProvider, documentEditingEnabledProvider, offlineDocumentStateHandlerProvider, offlineToolBarViewProvider));
  }

  /**
   * Delegates to injectOfflineReaderActivity; calling this creates OfflineLoadView and the
   * document state handler if they do not yet exist.
   */
  @Override
  public void inject(OfflineReaderActivity activity) {
    injectOfflineReaderActivity(activity);
  }

  /**
   * Returns the memoized CellImageView, the same instance GridMetaDataImpl, GridViewPresenter and
   * GridViewManager receive.
   */
  @Override
  public CellImageView cellImageView() {
    return cellImageViewProvider.get();
  }

  /**
   * Returns the handler that inject also places on the activity, creating it on first call
   * together with the objects its factory requests.
   */
  @Override
  public OfflineDocumentStateHandler offlineDocumentStateHandler() {
    return offlineDocumentStateHandlerProvider.get();
  }

  /**
   * Returns the GridMetaDataImpl shared by the grid presenter, grid manager, both toolbars and
   * OlePresenter.
   */
  @Override
  public GridMetaDataImpl gridMetaDataImpl() {
    return gridMetaDataImplProvider.get();
  }

  /**
   * Sets five members in a fixed order: resource id, workbook, load view, document state handler,
   * context. The id, workbook and context are read straight from the parent rather than through
   * the provider fields, but pass the same null check, so a null rid throws NullPointerException
   * before any later member is set.
   */
  @CanIgnoreReturnValue
  private OfflineReaderActivity injectOfflineReaderActivity(OfflineReaderActivity instance) {
    OfflineReaderActivity_MembersInjector.injectResourceId(instance, Preconditions.checkNotNullFromComponent(offlineViewModelComponent.rid()));
    OfflineReaderActivity_MembersInjector.injectWorkbook(instance, Preconditions.checkNotNullFromComponent(offlineViewModelComponent.workbook()));
    // The load view and the handler come from memoized providers, so the handler set next is the
    // same instance that OfflineLoadView's factory was given.
    OfflineReaderActivity_MembersInjector.injectDocLoadView(instance, offlineLoadViewProvider.get());
    OfflineReaderActivity_MembersInjector.injectOfflineDocumentStateHandler(instance, offlineDocumentStateHandlerProvider.get());
    OfflineReaderActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(offlineViewModelComponent.context()));
    return instance;
  }

  /**
   * Each setter rejects null at once with NullPointerException; setting a value twice keeps the
   * last one.
   */
  public static final class Builder implements OfflineViewComponent.Builder {
    private OfflineViewModelComponent offlineViewModelComponent;

    private OfflineReaderActivity offlineActivity;

    private AppCompatActivity activity;

    /**
     * Private, so instances come only from DaggerOfflineViewComponent.builder().
     */
    private Builder() {
    }

    @Override
    public Builder viewModelComponent(
        OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = Preconditions.checkNotNull(offlineViewModelComponent);
      return this;
    }

    @Override
    public Builder offlineActivity(OfflineReaderActivity activity) {
      this.offlineActivity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder activity(AppCompatActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }


    @Override
    public OfflineViewComponent build() {
      // Any unset input makes checkBuilderRequirement throw IllegalStateException naming the
      // missing type; the reader activity is checked first, so with nothing set the message names
      // OfflineReaderActivity.
      Preconditions.checkBuilderRequirement(offlineActivity, OfflineReaderActivity.class);
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      Preconditions.checkBuilderRequirement(offlineViewModelComponent, OfflineViewModelComponent.class);
      // The module is always created here with its no-argument constructor, so a caller cannot
      // supply a different OfflineViewModule.
      return new DaggerOfflineViewComponent(new OfflineViewModule(), offlineViewModelComponent, offlineActivity, activity);
    }
  }

  /**
   * Adapts the parent's noteViewModel() to Provider; get() calls the parent each time and fails on
   * null. NoteView is its only consumer in initialize.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_noteViewModel implements Provider<NoteViewModel> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_noteViewModel(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public NoteViewModel get() {
      // checkNotNullFromComponent throws NullPointerException when the parent returns null, so a
      // missing value fails on the first request instead of later inside a view.
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.noteViewModel());
    }
  }

  /**
   * Adapts callViewModel(); it feeds CallView and is also passed directly to HrefPopupView, so
   * both reach the parent through this one provider.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_callViewModel implements Provider<CallViewModel> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_callViewModel(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public CallViewModel get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.callViewModel());
    }
  }

  /**
   * Adapts hrefViewModel(); HrefPopupView is its only consumer.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_hrefViewModel implements Provider<HrefViewModel> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_hrefViewModel(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public HrefViewModel get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.hrefViewModel());
    }
  }

  /**
   * Adapts contextMenuViewModel(); only ContextMenuPresenter takes it.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_contextMenuViewModel implements Provider<ContextMenuViewModel> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_contextMenuViewModel(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public ContextMenuViewModel get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.contextMenuViewModel());
    }
  }

  /**
   * Adapts hardKeyEventHandlingEnabled(); OfflineSearchView is its only consumer.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_hardKeyEventHandlingEnabled implements Provider<HardKeyEventHandlingEnabled> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_hardKeyEventHandlingEnabled(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public HardKeyEventHandlingEnabled get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.hardKeyEventHandlingEnabled());
    }
  }

  /**
   * Adapts functionBarViewModel(); only FunctionBarView takes it.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_functionBarViewModel implements Provider<FunctionBarViewModel> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_functionBarViewModel(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public FunctionBarViewModel get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.functionBarViewModel());
    }
  }

  /**
   * Adapts the parent's multiRangeViewModel(), whose type is MultiRangeSelectionViewModel;
   * MultiRangeSelectionView is its only consumer.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_multiRangeViewModel implements Provider<MultiRangeSelectionViewModel> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_multiRangeViewModel(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public MultiRangeSelectionViewModel get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.multiRangeViewModel());
    }
  }

  /**
   * Adapts offlineSearchViewModel(); both OfflineAdvanceSearchView and OfflineSearchView take this
   * provider, and whether they get one shared model depends on what the parent returns.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_offlineSearchViewModel implements Provider<OfflineSearchViewModel> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_offlineSearchViewModel(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public OfflineSearchViewModel get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.offlineSearchViewModel());
    }
  }

  /**
   * Adapts cellContentViewModel(); CellContentView is its only consumer.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_cellContentViewModel implements Provider<CellContentViewModel> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_cellContentViewModel(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public CellContentViewModel get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.cellContentViewModel());
    }
  }

  /**
   * Adapts sheetTabsEnabled(); OfflineSheetListView and SheetListView both take it.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_sheetTabsEnabled implements Provider<SheetTabsEnabled> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_sheetTabsEnabled(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public SheetTabsEnabled get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.sheetTabsEnabled());
    }
  }

  /**
   * Adapts gridLayoutCallbackViewModel(); only GridLayoutCallbackView takes it.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_gridLayoutCallbackViewModel implements Provider<GridLayoutCallbackViewModel> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_gridLayoutCallbackViewModel(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public GridLayoutCallbackViewModel get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.gridLayoutCallbackViewModel());
    }
  }

  /**
   * Adapts ocrMode(); SelectionView, GridLayoutCallbackView and ContextMenuPresenter take it.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_ocrMode implements Provider<OcrMode> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_ocrMode(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public OcrMode get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.ocrMode());
    }
  }

  /**
   * Adapts olePresenterModel(); OlePresenter is its only consumer.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_olePresenterModel implements Provider<OlePresenterModel> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_olePresenterModel(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public OlePresenterModel get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.olePresenterModel());
    }
  }

  /**
   * Adapts formatPainterMode(); only the two toolbar views, ToolbarView and OfflineToolBarView,
   * take it.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_formatPainterMode implements Provider<FormatPainterMode> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_formatPainterMode(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public FormatPainterMode get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.formatPainterMode());
    }
  }

  /**
   * Adapts fullscreenMode(); ToolbarView, OfflineToolBarView, SelectionView and NoteView take it.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_fullscreenMode implements Provider<FullscreenMode> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_fullscreenMode(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public FullscreenMode get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.fullscreenMode());
    }
  }

  /**
   * Adapts findMode(); six factories take it: ToolbarView, OlePresenter, GridLayoutCallbackView,
   * OfflineToolBarView, FunctionBarView and OfflineSearchView.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_findMode implements Provider<FindMode> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_findMode(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public FindMode get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.findMode());
    }
  }

  /**
   * Adapts toolbarViewModel(); the same provider goes to ToolbarView and OfflineToolBarView.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_toolbarViewModel implements Provider<ToolbarViewModel> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_toolbarViewModel(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public ToolbarViewModel get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.toolbarViewModel());
    }
  }

  /**
   * Adapts selectionViewModel(); SelectionView is its only consumer.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_selectionViewModel implements Provider<SelectionViewModel> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_selectionViewModel(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public SelectionViewModel get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.selectionViewModel());
    }
  }

  /**
   * Adapts sheetListViewModel(); SheetTabsAdapter and SheetListView take it.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_sheetListViewModel implements Provider<SheetListViewModel> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_sheetListViewModel(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public SheetListViewModel get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.sheetListViewModel());
    }
  }

  /**
   * Adapts offlineSheetListViewModel(); OfflineSheetListView and OfflineSheetTabGestureListener
   * take it.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_offlineSheetListViewModel implements Provider<OfflineSheetListViewModel> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_offlineSheetListViewModel(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public OfflineSheetListViewModel get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.offlineSheetListViewModel());
    }
  }

  /**
   * Adapts offlineSheetLoadViewModel(); only OfflineSheetLoadView takes it.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_offlineSheetLoadViewModel implements Provider<OfflineSheetLoadViewModel> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_offlineSheetLoadViewModel(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public OfflineSheetLoadViewModel get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.offlineSheetLoadViewModel());
    }
  }

  /**
   * Adapts formulaBarEnabled(); GridViewManager, both toolbar views and OfflineSearchView take it.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_formulaBarEnabled implements Provider<FormulaBarEnabled> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_formulaBarEnabled(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public FormulaBarEnabled get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.formulaBarEnabled());
    }
  }

  /**
   * Adapts editMode(); thirteen factories in initialize take this provider, more than any other
   * mode or flag here.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_editMode implements Provider<EditMode> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_editMode(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public EditMode get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.editMode());
    }
  }

  /**
   * Adapts multiSelectionMode(); eight factories take it, from GridViewManager through
   * ContextMenuPresenter.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_multiSelectionMode implements Provider<MultiSelectionMode> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_multiSelectionMode(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public MultiSelectionMode get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.multiSelectionMode());
    }
  }

  /**
   * Adapts cellImageViewModel(); CellImageView is its only consumer.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_cellImageViewModel implements Provider<CellImageViewModel> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_cellImageViewModel(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public CellImageViewModel get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.cellImageViewModel());
    }
  }

  /**
   * Adapts documentEditingEnabled(); GridMetaDataImpl, NoteView, OfflineDocumentStateHandler and
   * OfflineLoadView take it.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_documentEditingEnabled implements Provider<DocumentEditingEnabled> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_documentEditingEnabled(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public DocumentEditingEnabled get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.documentEditingEnabled());
    }
  }

  /**
   * Adapts headersEnabled(); GridMetaDataImpl, GridViewPresenter and both sheet-list views take
   * it.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_headersEnabled implements Provider<HeadersEnabled> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_headersEnabled(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public HeadersEnabled get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.headersEnabled());
    }
  }

  /**
   * Adapts rangeSelectorMode(); eleven factories take it, including GridMetaDataImpl, both
   * toolbars and OfflineSheetTabGestureListener.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_rangeSelectorMode implements Provider<RangeSelectorMode> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_rangeSelectorMode(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public RangeSelectorMode get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.rangeSelectorMode());
    }
  }

  /**
   * Adapts formulaEditMode(); eight factories take it, including GridMetaDataImpl,
   * GridViewPresenter and MultiRangeSelectionView.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_formulaEditMode implements Provider<FormulaEditMode> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_formulaEditMode(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public FormulaEditMode get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.formulaEditMode());
    }
  }

  /**
   * Adapts dragAndDropMode(); GridMetaDataImpl, SelectionView and GridLayoutCallbackView take it.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_dragAndDropMode implements Provider<DragAndDropMode> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_dragAndDropMode(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public DragAndDropMode get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.dragAndDropMode());
    }
  }

  /**
   * Adapts responseManager(); GridMetaDataImpl is its only consumer.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_responseManager implements Provider<ResponseManager> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_responseManager(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public ResponseManager get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.responseManager());
    }
  }

  /**
   * Adapts workbook(); GridMetaDataImpl, SheetMetaDataImpl, OfflineSheetTabGestureListener and
   * OfflineDocumentStateHandler take it, while inject reads the parent directly.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_workbook implements Provider<Workbook> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_workbook(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public Workbook get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.workbook());
    }
  }

  /**
   * Adapts the parent's Android Context; GridMetaDataImpl is its only consumer, and inject calls
   * context() on the parent itself.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_context implements Provider<Context> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_context(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.context());
    }
  }

  /**
   * Adapts gridViewViewModel(); GridViewPresenter and GridViewManager take it.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_gridViewViewModel implements Provider<GridViewViewModel> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_gridViewViewModel(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public GridViewViewModel get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.gridViewViewModel());
    }
  }

  /**
   * Adapts documentState(); ContextMenuPresenter, OfflineDocumentStateHandler and OfflineLoadView
   * take it.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_documentState implements Provider<DocumentState> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_documentState(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public DocumentState get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.documentState());
    }
  }

  /**
   * Adapts rid(), typed as StringBuffer; eleven factories take this provider, and inject reads
   * rid() from the parent directly.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_rid implements Provider<StringBuffer> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_rid(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public StringBuffer get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.rid());
    }
  }

  /**
   * Adapts offlineLoadViewModel(); OfflineDocumentStateHandler and OfflineLoadView take it.
   */
  public static final class com_zoho_sheet_android_di_OfflineViewModelComponent_offlineLoadViewModel implements Provider<OfflineLoadViewModel> {
    private final OfflineViewModelComponent offlineViewModelComponent;

    public com_zoho_sheet_android_di_OfflineViewModelComponent_offlineLoadViewModel(OfflineViewModelComponent offlineViewModelComponent) {
      this.offlineViewModelComponent = offlineViewModelComponent;
    }

    @Override
    public OfflineLoadViewModel get() {
      return Preconditions.checkNotNullFromComponent(offlineViewModelComponent.offlineLoadViewModel());
    }
  }
}
