/*
 * Wires the reader screen's views and presenters into ReaderActivity by building a Dagger
 * component on top of a parent ReaderViewModelComponent. The Builder collects an
 * AppCompatActivity, a ReaderActivity and the parent component; build creates the component, whose
 * constructor runs initialize to turn every dependency into a Provider. There are three kinds:
 * InstanceFactory wrappers around the two activities, small nested forwarders that call the parent
 * for view models, mode flags and shared data, and DoubleCheck-wrapped factories for views and
 * presenters, so each of those is built at most once per component. initialize must create
 * providers in dependency order, because each factory keeps the Provider references it is handed
 * at that moment. Nothing is constructed until inject asks for the document state handler and the
 * load view, which pulls their whole dependency graph into existence on demand.
 */
package com.zoho.sheet.android.di.reader;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.editor.feature.imageincell.CellImageViewModel;
import com.zoho.sheet.android.network.response.ResponseManager;
import com.zoho.sheet.android.reader.ReaderActivity;
import com.zoho.sheet.android.reader.ReaderActivity_MembersInjector;
import com.zoho.sheet.android.reader.feature.callmenu.CallView;
import com.zoho.sheet.android.reader.feature.callmenu.CallViewModel;
import com.zoho.sheet.android.reader.feature.callmenu.CallView_Factory;
import com.zoho.sheet.android.reader.feature.collaboration.CollaborationHandler;
import com.zoho.sheet.android.reader.feature.collaboration.CollaborationHandler_Factory;
import com.zoho.sheet.android.reader.feature.collaboration.CollaborationViewModel;
import com.zoho.sheet.android.reader.feature.comments.CommentsPresenter;
import com.zoho.sheet.android.reader.feature.comments.CommentsPresenter_Factory;
import com.zoho.sheet.android.reader.feature.comments.CommentsViewModel;
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter;
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter_Factory;
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuViewModel;
import com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler;
import com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler_Factory;
import com.zoho.sheet.android.reader.feature.docload.ReaderLoadView;
import com.zoho.sheet.android.reader.feature.docload.ReaderLoadViewModel;
import com.zoho.sheet.android.reader.feature.docload.ReaderLoadView_Factory;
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
import com.zoho.sheet.android.reader.feature.installzs.InstallBannerView;
import com.zoho.sheet.android.reader.feature.installzs.InstallBannerView_Factory;
import com.zoho.sheet.android.reader.feature.loadsheet.SheetLoadView;
import com.zoho.sheet.android.reader.feature.loadsheet.SheetLoadViewModel;
import com.zoho.sheet.android.reader.feature.loadsheet.SheetLoadView_Factory;
import com.zoho.sheet.android.reader.feature.multirange.MultiRangeSelectionView;
import com.zoho.sheet.android.reader.feature.multirange.MultiRangeSelectionViewModel;
import com.zoho.sheet.android.reader.feature.multirange.MultiRangeSelectionView_Factory;
import com.zoho.sheet.android.reader.feature.note.NoteView;
import com.zoho.sheet.android.reader.feature.note.NoteViewModel;
import com.zoho.sheet.android.reader.feature.note.NoteView_Factory;
import com.zoho.sheet.android.reader.feature.ole.OlePresenter;
import com.zoho.sheet.android.reader.feature.ole.OlePresenterModel;
import com.zoho.sheet.android.reader.feature.ole.OlePresenter_Factory;
import com.zoho.sheet.android.reader.feature.print.PrintView;
import com.zoho.sheet.android.reader.feature.print.PrintViewModel;
import com.zoho.sheet.android.reader.feature.print.PrintView_Factory;
import com.zoho.sheet.android.reader.feature.search.AdvancedSearchView;
import com.zoho.sheet.android.reader.feature.search.AdvancedSearchView_Factory;
import com.zoho.sheet.android.reader.feature.search.SearchView;
import com.zoho.sheet.android.reader.feature.search.SearchViewModel;
import com.zoho.sheet.android.reader.feature.search.SearchView_Factory;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.selection.SelectionViewModel;
import com.zoho.sheet.android.reader.feature.selection.SelectionView_Factory;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListViewModel;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView_Factory;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetTabGestureListener;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetTabGestureListener_Factory;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetTabsAdapter;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetTabsAdapter_Factory;
import com.zoho.sheet.android.reader.feature.sparkline.SparklineView;
import com.zoho.sheet.android.reader.feature.sparkline.SparklineViewModel;
import com.zoho.sheet.android.reader.feature.sparkline.SparklineView_Factory;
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
import com.zoho.sheet.android.reader.feature.userpresence.CollaboratorPresenceView;
import com.zoho.sheet.android.reader.feature.userpresence.CollaboratorPresenceViewModel;
import com.zoho.sheet.android.reader.feature.userpresence.CollaboratorPresenceView_Factory;
import com.zoho.sheet.android.reader.model.OnParsingCompleteListener;
import com.zoho.sheet.android.reader.network.ReaderNetworkController;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ReaderViewComponent; the DoubleCheck caches live in this object's provider fields, so
 * each component instance owns its own set of views and presenters, and two components built from
 * the same parent never share them, even when the parent hands both the same view models.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerReaderViewComponent implements ReaderViewComponent {
  // Kept for injectReaderActivity, which reads networkController, rid and workbook straight from
  // the parent instead of going through the forwarding providers created in initialize.
  private final ReaderViewModelComponent readerViewModelComponent;

  private final DaggerReaderViewComponent readerViewComponent = this;

  // Wraps the activity given to the builder; the lifecycle owner module method and nearly every
  // view and presenter factory receive it.
  private Provider<AppCompatActivity> activityProvider;

  // Feeds only ReaderDocumentStateHandler and ReaderLoadView, the two factories that take the
  // concrete ReaderActivity type rather than AppCompatActivity.
  private Provider<ReaderActivity> readerActivityProvider;

  // Forwarder to the parent; in this component it is consumed only by the document state handler
  // and the load view.
  private Provider<ReaderLoadViewModel> readerLoadViewModelProvider;

  // Cached lifecycle owner produced by ReaderViewModule from the activity; most views and
  // presenters receive this one instance, but the tab adapter, the metadata classes, the install
  // banner, the parsing listener and the state handler do not.
  private Provider<LifecycleOwner> provideLifeCycleOwnerProvider;

  private Provider<ToolbarViewModel> toolbarViewModelProvider;

  // Supplies a StringBuffer from the parent; because StringBuffer is mutable, if the parent
  // returns one buffer object every holder sees changes any holder makes to its contents. The
  // activity also receives it as its resource id.
  private Provider<StringBuffer> ridProvider;

  private Provider<GridViewViewModel> gridViewViewModelProvider;

  private Provider<Context> contextProvider;

  // Forwards the parent's workbook to the grid and sheet metadata, the tab gesture listener, the
  // parsing listener and the state handler; the activity gets it directly from the parent.
  private Provider<Workbook> workbookProvider;

  private Provider<ResponseManager> responseManagerProvider;

  // This flag and the other mode and enabled flags declared below are forwarded from the parent on
  // every get(), so whether two views share one flag object is decided by the parent component,
  // not by anything cached here.
  private Provider<DragAndDropMode> dragAndDropModeProvider;

  private Provider<FormulaEditMode> formulaEditModeProvider;

  private Provider<RangeSelectorMode> rangeSelectorModeProvider;

  private Provider<HeadersEnabled> headersEnabledProvider;

  private Provider<DocumentEditingEnabled> documentEditingEnabledProvider;

  private Provider<CellImageViewModel> cellImageViewModelProvider;

  // Cached so that grid metadata, the grid presenter and the grid manager, which all take it, end
  // up holding the same cell image view.
  private Provider<CellImageView> cellImageViewProvider;

  // Cached grid metadata built from the widest mix of parent data (context, workbook, rid,
  // response manager), five mode flags and the cell image view.
  private Provider<GridMetaDataImpl> gridMetaDataImplProvider;

  private Provider<SheetMetaDataImpl> sheetMetaDataImplProvider;

  // The grid presenter is taken by most later views and presenters, so this single cached instance
  // is the one they all share.
  private Provider<GridViewPresenter> gridViewPresenterProvider;

  private Provider<MultiSelectionMode> multiSelectionModeProvider;

  private Provider<EditMode> editModeProvider;

  private Provider<FormulaBarEnabled> formulaBarEnabledProvider;

  // Cached grid manager; it depends on the grid presenter and grid metadata, and is in turn taken
  // by most of the views created after it.
  private Provider<GridViewManager> gridViewManagerProvider;

  private Provider<FindMode> findModeProvider;

  private Provider<FullscreenMode> fullscreenModeProvider;

  private Provider<FormatPainterMode> formatPainterModeProvider;

  // Cached toolbar view, shared by selection, search, notes, print, comments, the install banner
  // and the load path.
  private Provider<ToolbarView> toolbarViewProvider;

  private Provider<SheetListViewModel> sheetListViewModelProvider;

  private Provider<SheetTabsAdapter> sheetTabsAdapterProvider;

  private Provider<SelectionViewModel> selectionViewModelProvider;

  private Provider<OlePresenterModel> olePresenterModelProvider;

  private Provider<OlePresenter> olePresenterProvider;

  private Provider<OcrMode> ocrModeProvider;

  // Cached selection view; many later views take it, including the layout callback, sheet list,
  // context menu and function bar.
  private Provider<SelectionView> selectionViewProvider;

  private Provider<GridLayoutCallbackViewModel> gridLayoutCallbackViewModelProvider;

  private Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider;

  private Provider<SheetTabsEnabled> sheetTabsEnabledProvider;

  private Provider<SheetListView> sheetListViewProvider;

  private Provider<ContextMenuViewModel> contextMenuViewModelProvider;

  private Provider<DocumentState> documentStateProvider;

  private Provider<ContextMenuPresenter> contextMenuPresenterProvider;

  // Forwarder used by the collaboration handler and the state handler; injectReaderActivity
  // bypasses it and calls the parent's networkController() itself.
  private Provider<ReaderNetworkController> networkControllerProvider;

  private Provider<SearchViewModel> searchViewModelProvider;

  private Provider<MultiRangeSelectionViewModel> multiRangeViewModelProvider;

  private Provider<FunctionBarViewModel> functionBarViewModelProvider;

  private Provider<FunctionBarView> functionBarViewProvider;

  private Provider<MultiRangeSelectionView> multiRangeSelectionViewProvider;

  private Provider<HardKeyEventHandlingEnabled> hardKeyEventHandlingEnabledProvider;

  private Provider<SearchView> searchViewProvider;

  private Provider<CollaborationViewModel> collaborationViewModelProvider;

  private Provider<CollaborationHandler> collaborationHandlerProvider;

  private Provider<CellContentViewModel> cellContentViewModelProvider;

  private Provider<CellContentView> cellContentViewProvider;

  private Provider<HrefViewModel> hrefViewModelProvider;

  private Provider<CallViewModel> callViewModelProvider;

  private Provider<CallView> callViewProvider;

  private Provider<NoteViewModel> noteViewModelProvider;

  private Provider<NoteView> noteViewProvider;

  private Provider<HrefPopupView> hrefPopupViewProvider;

  private Provider<SheetTabGestureListener> sheetTabGestureListenerProvider;

  private Provider<PrintViewModel> printViewModelProvider;

  private Provider<PrintView> printViewProvider;

  private Provider<AdvancedSearchView> advancedSearchViewProvider;

  private Provider<CollaboratorPresenceViewModel> collaboratorPresenceViewModelProvider;

  private Provider<CollaboratorPresenceView> collaboratorPresenceViewProvider;

  private Provider<SparklineViewModel> sparkLineViewModelProvider;

  private Provider<SparklineView> sparklineViewProvider;

  private Provider<CommentsViewModel> commentsViewModelProvider;

  // Cached comments presenter, shared by the parsing listener and the document state handler.
  private Provider<CommentsPresenter> commentsPresenterProvider;

  // Cached listener made by ReaderViewModule from the activity, the workbook, the response manager
  // and ten views and presenters; in this component only the document state handler receives it.
  private Provider<OnParsingCompleteListener> provideParsingCompleteListenerProvider;

  // Cached handler built from twenty-seven providers; it is both injected into the activity and
  // passed to the load view, and the cache makes those the same object.
  private Provider<ReaderDocumentStateHandler> readerDocumentStateHandlerProvider;

  private Provider<SheetLoadViewModel> sheetLoadViewModelProvider;

  private Provider<SheetLoadView> sheetLoadViewProvider;

  private Provider<InstallBannerView> installBannerViewProvider;

  // Cached load view injected into the activity; it is the last provider created because it
  // depends on the state handler and sixteen other providers.
  private Provider<ReaderLoadView> readerLoadViewProvider;

  // Private, so instances come from Builder.build, which has already checked that the activity,
  // reader activity and parent component are non-null.
  private DaggerReaderViewComponent(ReaderViewModule readerViewModuleParam,
      ReaderViewModelComponent readerViewModelComponentParam,
      AppCompatActivity activityParam, ReaderActivity readerActivityParam) {
    // Stored before initialize runs so injectReaderActivity can reach the parent later; initialize
    // itself works only from its parameters.
    this.readerViewModelComponent = readerViewModelComponentParam;

    // After this returns every provider field is set, yet apart from the two wrapped activities no
    // object exists; each is created on the first get() of its provider.
    initialize(readerViewModuleParam, readerViewModelComponentParam, activityParam, readerActivityParam);
  }

  // Callers must set activity, readerActivity and viewModelComponent on the returned builder
  // before build, or build throws.
  public static ReaderViewComponent.Builder builder() {
    // A fresh builder each call, so builders are never shared between components.
    return new Builder();
  }

  // Each factory create call captures the Provider objects passed in, so a provider must be
  // assigned before any factory that lists it; moving a line above one of its inputs would hand
  // that factory a null field and fail on its first get().
  private void initialize(final ReaderViewModule readerViewModuleParam,
      final ReaderViewModelComponent readerViewModelComponentParam,
      final AppCompatActivity activityParam, final ReaderActivity readerActivityParam) {
    // Created first but consumed only by the state handler and load view factories at the end of
    // this method.
    this.readerActivityProvider = InstanceFactory.<ReaderActivity>create(readerActivityParam);
    this.readerLoadViewModelProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_readerLoadViewModel(readerViewModelComponentParam);
    // Must exist before the next line, which passes it to the lifecycle owner factory.
    this.activityProvider = InstanceFactory.<AppCompatActivity>create(activityParam);
    // DoubleCheck makes the first get() call the module with the activity and every later get()
    // return that same owner, so all views that take it share one owner.
    this.provideLifeCycleOwnerProvider = DoubleCheck.provider(ReaderViewModule_ProvideLifeCycleOwnerFactory.create(readerViewModuleParam, activityProvider));
    // From here on, plain forwarders are created just ahead of the first factory that needs them;
    // they cost nothing until get() is called.
    this.toolbarViewModelProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_toolbarViewModel(readerViewModelComponentParam);
    this.ridProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_rid(readerViewModelComponentParam);
    this.gridViewViewModelProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_gridViewViewModel(readerViewModelComponentParam);
    // The context forwarder feeds only grid metadata.
    this.contextProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_context(readerViewModelComponentParam);
    this.workbookProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_workbook(readerViewModelComponentParam);
    // Consumed by grid metadata and the parsing listener.
    this.responseManagerProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_responseManager(readerViewModelComponentParam);
    this.dragAndDropModeProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_dragAndDropMode(readerViewModelComponentParam);
    this.formulaEditModeProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_formulaEditMode(readerViewModelComponentParam);
    this.rangeSelectorModeProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_rangeSelectorMode(readerViewModelComponentParam);
    this.headersEnabledProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_headersEnabled(readerViewModelComponentParam);
    this.documentEditingEnabledProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_documentEditingEnabled(readerViewModelComponentParam);
    // Consumed only by the cell image view factory on the next line.
    this.cellImageViewModelProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_cellImageViewModel(readerViewModelComponentParam);
    // Placed before the three grid objects below, since each of them takes this provider.
    this.cellImageViewProvider = DoubleCheck.provider(CellImageView_Factory.create(provideLifeCycleOwnerProvider, cellImageViewModelProvider, activityProvider));
    // Needs the cell image view, so it follows it; ten inputs, four of them parent data and five
    // of them mode flags.
    this.gridMetaDataImplProvider = DoubleCheck.provider(GridMetaDataImpl_Factory.create(contextProvider, workbookProvider, ridProvider, responseManagerProvider, dragAndDropModeProvider, formulaEditModeProvider, rangeSelectorModeProvider, headersEnabledProvider, documentEditingEnabledProvider, cellImageViewProvider));
    // Takes only the workbook and is consumed only by the grid presenter below.
    this.sheetMetaDataImplProvider = DoubleCheck.provider(SheetMetaDataImpl_Factory.create(workbookProvider));
    // Needs both metadata providers above, so it must come after them.
    this.gridViewPresenterProvider = DoubleCheck.provider(GridViewPresenter_Factory.create(provideLifeCycleOwnerProvider, gridViewViewModelProvider, activityProvider, ridProvider, gridMetaDataImplProvider, sheetMetaDataImplProvider, headersEnabledProvider, formulaEditModeProvider, cellImageViewProvider));
    this.multiSelectionModeProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_multiSelectionMode(readerViewModelComponentParam);
    this.editModeProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_editMode(readerViewModelComponentParam);
    this.formulaBarEnabledProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_formulaBarEnabled(readerViewModelComponentParam);
    // Comes after the grid presenter because it takes it; eleven inputs.
    this.gridViewManagerProvider = DoubleCheck.provider(GridViewManager_Factory.create(provideLifeCycleOwnerProvider, gridViewViewModelProvider, activityProvider, gridViewPresenterProvider, multiSelectionModeProvider, editModeProvider, formulaBarEnabledProvider, gridMetaDataImplProvider, rangeSelectorModeProvider, formulaEditModeProvider, cellImageViewProvider));
    this.findModeProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_findMode(readerViewModelComponentParam);
    this.fullscreenModeProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_fullscreenMode(readerViewModelComponentParam);
    this.formatPainterModeProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_formatPainterMode(readerViewModelComponentParam);
    // Needs the grid manager and the grid presenter, so it follows both; thirteen inputs, the most
    // of any view so far.
    this.toolbarViewProvider = DoubleCheck.provider(ToolbarView_Factory.create(activityProvider, provideLifeCycleOwnerProvider, toolbarViewModelProvider, ridProvider, gridViewManagerProvider, editModeProvider, findModeProvider, gridViewPresenterProvider, fullscreenModeProvider, gridMetaDataImplProvider, formulaBarEnabledProvider, formatPainterModeProvider, rangeSelectorModeProvider));
    this.sheetListViewModelProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_sheetListViewModel(readerViewModelComponentParam);
    // Cached so the sheet list view and the tab gesture listener both get the same adapter.
    this.sheetTabsAdapterProvider = DoubleCheck.provider(SheetTabsAdapter_Factory.create(sheetListViewModelProvider, activityProvider));
    this.selectionViewModelProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_selectionViewModel(readerViewModelComponentParam);
    this.olePresenterModelProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_olePresenterModel(readerViewModelComponentParam);
    // Needs the grid manager, so it comes after it.
    this.olePresenterProvider = DoubleCheck.provider(OlePresenter_Factory.create(provideLifeCycleOwnerProvider, olePresenterModelProvider, activityProvider, gridMetaDataImplProvider, gridViewPresenterProvider, findModeProvider, editModeProvider, rangeSelectorModeProvider, multiSelectionModeProvider, gridViewManagerProvider));
    this.ocrModeProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_ocrMode(readerViewModelComponentParam);
    // Needs the toolbar and the OLE presenter, so both precede it; fourteen inputs.
    this.selectionViewProvider = DoubleCheck.provider(SelectionView_Factory.create(provideLifeCycleOwnerProvider, selectionViewModelProvider, activityProvider, gridViewPresenterProvider, gridViewManagerProvider, dragAndDropModeProvider, toolbarViewProvider, olePresenterProvider, editModeProvider, fullscreenModeProvider, rangeSelectorModeProvider, formulaEditModeProvider, multiSelectionModeProvider, ocrModeProvider));
    this.gridLayoutCallbackViewModelProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_gridLayoutCallbackViewModel(readerViewModelComponentParam);
    // Needs the selection view, the toolbar and the OLE presenter, all created above.
    this.gridLayoutCallbackViewProvider = DoubleCheck.provider(GridLayoutCallbackView_Factory.create(provideLifeCycleOwnerProvider, gridLayoutCallbackViewModelProvider, activityProvider, gridViewManagerProvider, ridProvider, multiSelectionModeProvider, selectionViewProvider, gridViewPresenterProvider, dragAndDropModeProvider, findModeProvider, rangeSelectorModeProvider, formulaEditModeProvider, toolbarViewProvider, ocrModeProvider, editModeProvider, olePresenterProvider));
    this.sheetTabsEnabledProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_sheetTabsEnabled(readerViewModelComponentParam);
    // Needs the tab adapter, the selection view and the layout callback view, so it follows all
    // three.
    this.sheetListViewProvider = DoubleCheck.provider(SheetListView_Factory.create(provideLifeCycleOwnerProvider, sheetListViewModelProvider, activityProvider, sheetTabsAdapterProvider, gridViewManagerProvider, gridViewPresenterProvider, selectionViewProvider, gridLayoutCallbackViewProvider, olePresenterProvider, rangeSelectorModeProvider, headersEnabledProvider, sheetTabsEnabledProvider));
    this.contextMenuViewModelProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_contextMenuViewModel(readerViewModelComponentParam);
    // Forwarder shared by the context menu, the collaboration handler, the state handler and the
    // load view.
    this.documentStateProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_documentState(readerViewModelComponentParam);
    // Needs the layout callback view and the document state forwarder, both created above.
    this.contextMenuPresenterProvider = DoubleCheck.provider(ContextMenuPresenter_Factory.create(provideLifeCycleOwnerProvider, contextMenuViewModelProvider, activityProvider, gridViewPresenterProvider, selectionViewProvider, formulaEditModeProvider, ocrModeProvider, rangeSelectorModeProvider, editModeProvider, multiSelectionModeProvider, documentStateProvider, gridLayoutCallbackViewProvider));
    this.networkControllerProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_networkController(readerViewModelComponentParam);
    this.searchViewModelProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_searchViewModel(readerViewModelComponentParam);
    this.multiRangeViewModelProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_multiRangeViewModel(readerViewModelComponentParam);
    this.functionBarViewModelProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_functionBarViewModel(readerViewModelComponentParam);
    // Created before the multi-range view on the next line, which takes it.
    this.functionBarViewProvider = DoubleCheck.provider(FunctionBarView_Factory.create(provideLifeCycleOwnerProvider, functionBarViewModelProvider, activityProvider, editModeProvider, findModeProvider, multiSelectionModeProvider, selectionViewProvider, gridLayoutCallbackViewProvider));
    // In this component only the search view consumes it.
    this.multiRangeSelectionViewProvider = DoubleCheck.provider(MultiRangeSelectionView_Factory.create(provideLifeCycleOwnerProvider, multiRangeViewModelProvider, activityProvider, ridProvider, gridViewManagerProvider, multiSelectionModeProvider, formulaEditModeProvider, olePresenterProvider, editModeProvider, functionBarViewProvider, selectionViewProvider));
    this.hardKeyEventHandlingEnabledProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_hardKeyEventHandlingEnabled(readerViewModelComponentParam);
    // Needs the multi-range and function bar views, so it follows both; fifteen inputs.
    this.searchViewProvider = DoubleCheck.provider(SearchView_Factory.create(activityProvider, provideLifeCycleOwnerProvider, searchViewModelProvider, ridProvider, olePresenterProvider, gridViewPresenterProvider, toolbarViewProvider, multiSelectionModeProvider, multiRangeSelectionViewProvider, functionBarViewProvider, gridViewManagerProvider, findModeProvider, formulaBarEnabledProvider, hardKeyEventHandlingEnabledProvider, selectionViewProvider));
    this.collaborationViewModelProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_collaborationViewModel(readerViewModelComponentParam);
    // Consumed by the state handler and the load view, so both see one handler; it needs the
    // context menu presenter, created above.
    this.collaborationHandlerProvider = DoubleCheck.provider(CollaborationHandler_Factory.create(provideLifeCycleOwnerProvider, collaborationViewModelProvider, activityProvider, gridViewPresenterProvider, networkControllerProvider, contextMenuPresenterProvider, toolbarViewProvider, documentStateProvider));
    this.cellContentViewModelProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_cellContentViewModel(readerViewModelComponentParam);
    // Consumed only by the document state handler.
    this.cellContentViewProvider = DoubleCheck.provider(CellContentView_Factory.create(provideLifeCycleOwnerProvider, cellContentViewModelProvider, activityProvider, gridViewManagerProvider, editModeProvider, gridViewPresenterProvider, ridProvider, selectionViewProvider));
    this.hrefViewModelProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_hrefViewModel(readerViewModelComponentParam);
    this.callViewModelProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_callViewModel(readerViewModelComponentParam);
    // Consumed only by the hyperlink popup, which also receives the call view model forwarder
    // directly.
    this.callViewProvider = DoubleCheck.provider(CallView_Factory.create(provideLifeCycleOwnerProvider, callViewModelProvider, activityProvider, ridProvider, editModeProvider));
    this.noteViewModelProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_noteViewModel(readerViewModelComponentParam);
    // Needs the context menu presenter; both the hyperlink popup and the parsing listener receive
    // this one note view.
    this.noteViewProvider = DoubleCheck.provider(NoteView_Factory.create(provideLifeCycleOwnerProvider, noteViewModelProvider, activityProvider, toolbarViewProvider, gridViewPresenterProvider, contextMenuPresenterProvider, fullscreenModeProvider, documentEditingEnabledProvider));
    // Needs the call and note views, so it follows them, and it must precede the gesture listener
    // that takes it.
    this.hrefPopupViewProvider = DoubleCheck.provider(HrefPopupView_Factory.create(provideLifeCycleOwnerProvider, hrefViewModelProvider, activityProvider, contextMenuPresenterProvider, callViewProvider, gridViewPresenterProvider, toolbarViewProvider, noteViewProvider, callViewModelProvider, editModeProvider, gridLayoutCallbackViewProvider, selectionViewProvider));
    // Needs the sheet list view, the tab adapter and the hyperlink popup, all created above.
    this.sheetTabGestureListenerProvider = DoubleCheck.provider(SheetTabGestureListener_Factory.create(provideLifeCycleOwnerProvider, sheetListViewModelProvider, activityProvider, sheetTabsAdapterProvider, workbookProvider, sheetListViewProvider, hrefPopupViewProvider, editModeProvider, formulaEditModeProvider, rangeSelectorModeProvider));
    this.printViewModelProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_printViewModel(readerViewModelComponentParam);
    // Consumed only by the document state handler.
    this.printViewProvider = DoubleCheck.provider(PrintView_Factory.create(provideLifeCycleOwnerProvider, printViewModelProvider, ridProvider, activityProvider, toolbarViewProvider));
    // Receives the same search view model forwarder as the search view, so both read whatever
    // object the parent returns.
    this.advancedSearchViewProvider = DoubleCheck.provider(AdvancedSearchView_Factory.create(provideLifeCycleOwnerProvider, searchViewModelProvider, ridProvider, activityProvider));
    this.collaboratorPresenceViewModelProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_collaboratorPresenceViewModel(readerViewModelComponentParam);
    // Consumed only by the document state handler; ten inputs.
    this.collaboratorPresenceViewProvider = DoubleCheck.provider(CollaboratorPresenceView_Factory.create(provideLifeCycleOwnerProvider, collaboratorPresenceViewModelProvider, ridProvider, activityProvider, gridViewPresenterProvider, gridViewManagerProvider, toolbarViewProvider, rangeSelectorModeProvider, selectionViewProvider, gridLayoutCallbackViewProvider));
    this.sparkLineViewModelProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_sparkLineViewModel(readerViewModelComponentParam);
    // Consumed only by the parsing listener below.
    this.sparklineViewProvider = DoubleCheck.provider(SparklineView_Factory.create(provideLifeCycleOwnerProvider, sparkLineViewModelProvider, activityProvider, ridProvider, formulaBarEnabledProvider, gridViewPresenterProvider));
    this.commentsViewModelProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_commentsViewModel(readerViewModelComponentParam);
    // Needs the sheet list view, the toolbar and the OLE presenter, so it comes after them.
    this.commentsPresenterProvider = DoubleCheck.provider(CommentsPresenter_Factory.create(provideLifeCycleOwnerProvider, commentsViewModelProvider, ridProvider, activityProvider, toolbarViewProvider, gridViewPresenterProvider, sheetListViewProvider, gridViewManagerProvider, formulaBarEnabledProvider, fullscreenModeProvider, rangeSelectorModeProvider, olePresenterProvider));
    // Needs the note, sparkline and comments providers among its thirteen inputs, so it can only
    // come after all of them.
    this.provideParsingCompleteListenerProvider = DoubleCheck.provider(ReaderViewModule_ProvideParsingCompleteListenerFactory.create(readerViewModuleParam, activityProvider, workbookProvider, contextMenuPresenterProvider, functionBarViewProvider, gridViewPresenterProvider, olePresenterProvider, sheetListViewProvider, selectionViewProvider, sparklineViewProvider, commentsPresenterProvider, responseManagerProvider, gridViewManagerProvider, noteViewProvider));
    // Its twenty-seven inputs include the parsing listener, the collaboration handler and every
    // search and print view, which is why it is created this late.
    this.readerDocumentStateHandlerProvider = DoubleCheck.provider(ReaderDocumentStateHandler_Factory.create(readerActivityProvider, readerLoadViewModelProvider, toolbarViewProvider, sheetListViewProvider, selectionViewProvider, gridViewPresenterProvider, gridLayoutCallbackViewProvider, olePresenterProvider, editModeProvider, contextMenuPresenterProvider, sheetTabsEnabledProvider, headersEnabledProvider, fullscreenModeProvider, networkControllerProvider, gridViewManagerProvider, searchViewProvider, workbookProvider, documentEditingEnabledProvider, documentStateProvider, collaborationHandlerProvider, cellContentViewProvider, sheetTabGestureListenerProvider, printViewProvider, advancedSearchViewProvider, collaboratorPresenceViewProvider, provideParsingCompleteListenerProvider, commentsPresenterProvider));
    this.sheetLoadViewModelProvider = new com_zoho_sheet_android_di_reader_ReaderViewModelComponent_sheetLoadViewModel(readerViewModelComponentParam);
    // Consumed only by the load view below.
    this.sheetLoadViewProvider = DoubleCheck.provider(SheetLoadView_Factory.create(provideLifeCycleOwnerProvider, sheetLoadViewModelProvider, activityProvider, sheetListViewProvider, gridViewManagerProvider, gridLayoutCallbackViewProvider));
    // Needs the selection, sheet list and toolbar views but no lifecycle owner; consumed only by
    // the load view.
    this.installBannerViewProvider = DoubleCheck.provider(InstallBannerView_Factory.create(activityProvider, selectionViewProvider, sheetListViewProvider, toolbarViewProvider));
    // Last because it takes the state handler, the sheet load view and the install banner, all
    // created just above.
    this.readerLoadViewProvider = DoubleCheck.provider(ReaderLoadView_Factory.create(readerActivityProvider, provideLifeCycleOwnerProvider, readerLoadViewModelProvider, ridProvider, activityProvider, gridViewManagerProvider, toolbarViewProvider, documentStateProvider, gridViewPresenterProvider, documentEditingEnabledProvider, sheetListViewProvider, selectionViewProvider, gridLayoutCallbackViewProvider, sheetLoadViewProvider, collaborationHandlerProvider, readerDocumentStateHandlerProvider, installBannerViewProvider));
  }

  // The ReaderViewComponent entry point; the activity returned by the helper is discarded.
  @Override
  public void inject(ReaderActivity activity) {
    injectReaderActivity(activity);
  }

  // Sets five members on the activity; calling inject twice on one component sets the same cached
  // handler and load view again, while the three parent values are fetched anew each time.
  private ReaderActivity injectReaderActivity(ReaderActivity instance) {
    // Goes to the parent directly rather than through the forwarder; checkNotNullFromComponent
    // throws a NullPointerException if the parent returns null.
    ReaderActivity_MembersInjector.injectNetworkController(instance, Preconditions.checkNotNullFromComponent(readerViewModelComponent.networkController()));
    // The first get() here builds the handler and every cached provider it depends on, so this
    // line does most of the construction work.
    ReaderActivity_MembersInjector.injectDocumentStateHandler(instance, readerDocumentStateHandlerProvider.get());
    // Fetched from the parent like the network controller, and given the same null check.
    ReaderActivity_MembersInjector.injectResourceId(instance, Preconditions.checkNotNullFromComponent(readerViewModelComponent.rid()));
    ReaderActivity_MembersInjector.injectWorkbook(instance, Preconditions.checkNotNullFromComponent(readerViewModelComponent.workbook()));
    // The load view depends on the state handler, which the previous get() already built, so the
    // cache hands it that same handler; for example, the activity's handler and the load view's
    // handler are one object.
    ReaderActivity_MembersInjector.injectDocLoadView(instance, readerLoadViewProvider.get());
    // Returned for the caller's convenience; inject ignores it.
    return instance;
  }

  // Setters can be called in any order and repeated; the last value wins, and build checks that
  // all three were set.
  public static final class Builder implements ReaderViewComponent.Builder {
    /**
     * Null until the matching setter runs; build rejects a component built without it.
     */
    private AppCompatActivity activity;

    private ReaderActivity readerActivity;

    private ReaderViewModelComponent readerViewModelComponent;

    private Builder() {
    }

    @Override
    public Builder activity(AppCompatActivity activity) {
      // checkNotNull throws a NullPointerException at once, so a null never reaches build.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder readerActivity(ReaderActivity activity) {
      // Same null rejection; this setter fills the concrete ReaderActivity slot, separate from the
      // AppCompatActivity slot.
      this.readerActivity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder viewModelComponent(ReaderViewModelComponent viewModelComponent) {
      // The parent supplies every forwarded dependency, so it is required like the two activities.
      this.readerViewModelComponent = Preconditions.checkNotNull(viewModelComponent);
      return this;
    }

    @Override
    public ReaderViewComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the missing type; the
      // checks run in order, so a builder that skipped only viewModelComponent passes the first
      // two and fails on the third.
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      Preconditions.checkBuilderRequirement(readerActivity, ReaderActivity.class);
      Preconditions.checkBuilderRequirement(readerViewModelComponent, ReaderViewModelComponent.class);
      // A new ReaderViewModule is made for each component; callers cannot supply their own module.
      return new DaggerReaderViewComponent(new ReaderViewModule(), readerViewModelComponent, activity, readerActivity);
    }
  }

  // Adapts one parent accessor to a Provider: each get() calls the parent again and throws a
  // NullPointerException if it returns null, caching nothing, so repeated gets yield whatever the
  // parent returns each time.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_readerLoadViewModel implements Provider<ReaderLoadViewModel> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_readerLoadViewModel(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public ReaderLoadViewModel get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.readerLoadViewModel());
    }
  }

  // Feeds only the toolbar view.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_toolbarViewModel implements Provider<ToolbarViewModel> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_toolbarViewModel(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public ToolbarViewModel get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.toolbarViewModel());
    }
  }

  // Forwards the rid buffer to fourteen factories, from grid metadata through the load view.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_rid implements Provider<StringBuffer> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_rid(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public StringBuffer get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.rid());
    }
  }

  // Feeds both the grid presenter and the grid manager.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_gridViewViewModel implements Provider<GridViewViewModel> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_gridViewViewModel(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public GridViewViewModel get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.gridViewViewModel());
    }
  }

  // Feeds only grid metadata.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_context implements Provider<Context> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_context(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.context());
    }
  }

  // Each get() asks the parent again; its five consumers each receive this forwarder, not a fixed
  // workbook.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_workbook implements Provider<Workbook> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_workbook(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public Workbook get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.workbook());
    }
  }

  // Feeds grid metadata and the parsing listener.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_responseManager implements Provider<ResponseManager> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_responseManager(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public ResponseManager get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.responseManager());
    }
  }

  // Feeds grid metadata, the selection view and the layout callback view.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_dragAndDropMode implements Provider<DragAndDropMode> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_dragAndDropMode(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public DragAndDropMode get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.dragAndDropMode());
    }
  }

  // One of the most widely consumed flags: the grid classes, selection, layout callback, context
  // menu, multi-range and tab gesture listener all take it.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_formulaEditMode implements Provider<FormulaEditMode> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_formulaEditMode(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public FormulaEditMode get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.formulaEditMode());
    }
  }

  // Taken by eleven factories, including the toolbar, the tab gesture listener, the presence view
  // and the comments presenter.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_rangeSelectorMode implements Provider<RangeSelectorMode> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_rangeSelectorMode(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public RangeSelectorMode get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.rangeSelectorMode());
    }
  }

  // Feeds grid metadata, the grid presenter, the sheet list view and the state handler.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_headersEnabled implements Provider<HeadersEnabled> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_headersEnabled(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public HeadersEnabled get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.headersEnabled());
    }
  }

  // Feeds grid metadata, the note view, the state handler and the load view.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_documentEditingEnabled implements Provider<DocumentEditingEnabled> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_documentEditingEnabled(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public DocumentEditingEnabled get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.documentEditingEnabled());
    }
  }

  // Feeds only the cell image view.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_cellImageViewModel implements Provider<CellImageViewModel> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_cellImageViewModel(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public CellImageViewModel get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.cellImageViewModel());
    }
  }

  // Feeds eight factories, from the grid manager to the search view.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_multiSelectionMode implements Provider<MultiSelectionMode> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_multiSelectionMode(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public MultiSelectionMode get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.multiSelectionMode());
    }
  }

  // The most widely consumed mode flag here, taken by thirteen factories including the state
  // handler.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_editMode implements Provider<EditMode> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_editMode(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public EditMode get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.editMode());
    }
  }

  // Feeds the grid manager, toolbar, search view, sparkline view and comments presenter.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_formulaBarEnabled implements Provider<FormulaBarEnabled> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_formulaBarEnabled(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public FormulaBarEnabled get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.formulaBarEnabled());
    }
  }

  // Feeds the toolbar, the OLE presenter, the layout callback, the function bar and the search
  // view.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_findMode implements Provider<FindMode> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_findMode(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public FindMode get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.findMode());
    }
  }

  // Feeds the toolbar, selection view, note view, comments presenter and state handler.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_fullscreenMode implements Provider<FullscreenMode> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_fullscreenMode(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public FullscreenMode get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.fullscreenMode());
    }
  }

  // Feeds only the toolbar view.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_formatPainterMode implements Provider<FormatPainterMode> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_formatPainterMode(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public FormatPainterMode get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.formatPainterMode());
    }
  }

  // Shared by the tab adapter, the sheet list view and the tab gesture listener.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_sheetListViewModel implements Provider<SheetListViewModel> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_sheetListViewModel(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public SheetListViewModel get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.sheetListViewModel());
    }
  }

  // Feeds only the selection view.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_selectionViewModel implements Provider<SelectionViewModel> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_selectionViewModel(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public SelectionViewModel get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.selectionViewModel());
    }
  }

  // Feeds only the OLE presenter.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_olePresenterModel implements Provider<OlePresenterModel> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_olePresenterModel(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public OlePresenterModel get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.olePresenterModel());
    }
  }

  // Feeds the selection view, the layout callback view and the context menu presenter.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_ocrMode implements Provider<OcrMode> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_ocrMode(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public OcrMode get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.ocrMode());
    }
  }

  // Feeds only the layout callback view.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_gridLayoutCallbackViewModel implements Provider<GridLayoutCallbackViewModel> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_gridLayoutCallbackViewModel(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public GridLayoutCallbackViewModel get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.gridLayoutCallbackViewModel());
    }
  }

  // Feeds the sheet list view and the state handler.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_sheetTabsEnabled implements Provider<SheetTabsEnabled> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_sheetTabsEnabled(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public SheetTabsEnabled get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.sheetTabsEnabled());
    }
  }

  // Feeds only the context menu presenter.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_contextMenuViewModel implements Provider<ContextMenuViewModel> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_contextMenuViewModel(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public ContextMenuViewModel get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.contextMenuViewModel());
    }
  }

  // Feeds the context menu, the collaboration handler, the state handler and the load view.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_documentState implements Provider<DocumentState> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_documentState(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public DocumentState get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.documentState());
    }
  }

  // Feeds the collaboration handler and the state handler; the activity's own network controller
  // comes from the parent directly.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_networkController implements Provider<ReaderNetworkController> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_networkController(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public ReaderNetworkController get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.networkController());
    }
  }

  // Shared by the search view and the advanced search view.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_searchViewModel implements Provider<SearchViewModel> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_searchViewModel(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public SearchViewModel get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.searchViewModel());
    }
  }

  // Feeds only the multi-range selection view.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_multiRangeViewModel implements Provider<MultiRangeSelectionViewModel> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_multiRangeViewModel(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public MultiRangeSelectionViewModel get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.multiRangeViewModel());
    }
  }

  // Feeds only the function bar view.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_functionBarViewModel implements Provider<FunctionBarViewModel> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_functionBarViewModel(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public FunctionBarViewModel get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.functionBarViewModel());
    }
  }

  // Feeds only the search view.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_hardKeyEventHandlingEnabled implements Provider<HardKeyEventHandlingEnabled> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_hardKeyEventHandlingEnabled(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public HardKeyEventHandlingEnabled get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.hardKeyEventHandlingEnabled());
    }
  }

  // Feeds only the collaboration handler.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_collaborationViewModel implements Provider<CollaborationViewModel> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_collaborationViewModel(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public CollaborationViewModel get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.collaborationViewModel());
    }
  }

  // Feeds only the cell content view.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_cellContentViewModel implements Provider<CellContentViewModel> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_cellContentViewModel(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public CellContentViewModel get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.cellContentViewModel());
    }
  }

  // Feeds only the hyperlink popup view.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_hrefViewModel implements Provider<HrefViewModel> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_hrefViewModel(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public HrefViewModel get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.hrefViewModel());
    }
  }

  // Feeds the call view and the hyperlink popup, which therefore both depend on whatever the
  // parent returns.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_callViewModel implements Provider<CallViewModel> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_callViewModel(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public CallViewModel get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.callViewModel());
    }
  }

  // Feeds only the note view.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_noteViewModel implements Provider<NoteViewModel> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_noteViewModel(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public NoteViewModel get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.noteViewModel());
    }
  }

  // Feeds only the print view.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_printViewModel implements Provider<PrintViewModel> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_printViewModel(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public PrintViewModel get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.printViewModel());
    }
  }

  // Feeds only the collaborator presence view.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_collaboratorPresenceViewModel implements Provider<CollaboratorPresenceViewModel> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_collaboratorPresenceViewModel(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public CollaboratorPresenceViewModel get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.collaboratorPresenceViewModel());
    }
  }

  // Feeds only the sparkline view.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_sparkLineViewModel implements Provider<SparklineViewModel> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_sparkLineViewModel(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public SparklineViewModel get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.sparkLineViewModel());
    }
  }

  // Feeds only the comments presenter.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_commentsViewModel implements Provider<CommentsViewModel> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_commentsViewModel(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public CommentsViewModel get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.commentsViewModel());
    }
  }

  // Feeds only the sheet load view, which is in turn consumed only by the load view.
  public static final class com_zoho_sheet_android_di_reader_ReaderViewModelComponent_sheetLoadViewModel implements Provider<SheetLoadViewModel> {
    private final ReaderViewModelComponent readerViewModelComponent;

    public com_zoho_sheet_android_di_reader_ReaderViewModelComponent_sheetLoadViewModel(ReaderViewModelComponent readerViewModelComponent) {
      this.readerViewModelComponent = readerViewModelComponent;
    }

    @Override
    public SheetLoadViewModel get() {
      return Preconditions.checkNotNullFromComponent(readerViewModelComponent.sheetLoadViewModel());
    }
  }
}
