/*
 * Builds a fully wired ReaderDocumentStateHandler for the reader screen. The factory keeps a
 * provider for each of twenty-seven dependencies. On each get call the activity goes into the
 * constructor, the other twenty-six values are pulled one by one and set through the static
 * methods of ReaderDocumentStateHandler_MembersInjector, and injectAttachListener runs last before
 * the handler is returned. create and the public constructor take the same providers in the same
 * order. newInstance builds the bare handler from the activity alone.
 */
package com.zoho.sheet.android.reader.feature.docload;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.ReaderActivity;
import com.zoho.sheet.android.reader.feature.collaboration.CollaborationHandler;
import com.zoho.sheet.android.reader.feature.comments.CommentsPresenter;
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter;
import com.zoho.sheet.android.reader.feature.formulabar.CellContentView;
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView;
import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.ole.OlePresenter;
import com.zoho.sheet.android.reader.feature.print.PrintView;
import com.zoho.sheet.android.reader.feature.search.AdvancedSearchView;
import com.zoho.sheet.android.reader.feature.search.SearchView;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetTabGestureListener;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentEditingEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentState;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FullscreenMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.HeadersEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.SheetTabsEnabled;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView;
import com.zoho.sheet.android.reader.feature.userpresence.CollaboratorPresenceView;
import com.zoho.sheet.android.reader.model.OnParsingCompleteListener;
import com.zoho.sheet.android.reader.network.ReaderNetworkController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope annotation only records a scope name; get itself keeps no cached handler and builds a
 * new one on every call.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ReaderViewScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReaderDocumentStateHandler_Factory implements Factory<ReaderDocumentStateHandler> {
  // The only provider whose value reaches the handler's constructor; all the others are applied
  // after the object exists.
  private final Provider<ReaderActivity> activityProvider;

  // The provider fields match the constructor parameters, the create parameters and the inject
  // calls in get, one to one and in the same order. Adding a dependency means changing all four
  // places.
  private final Provider<ReaderLoadViewModel> docLoadViewModelProvider;

  private final Provider<ToolbarView> toolbarViewProvider;

  private final Provider<SheetListView> sheetListViewProvider;

  private final Provider<SelectionView> selectionViewProvider;

  // Grid work is split across three providers: this presenter, the layout callback view and the
  // manager below. Each is asked once per get call.
  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider;

  private final Provider<OlePresenter> olePresenterProvider;

  // State identifiers from the stateidentifier package, such as this one, reach the handler
  // exactly like the views and presenters do, each through its own provider queried during get.
  private final Provider<EditMode> editModeProvider;

  private final Provider<ContextMenuPresenter> contextMenuPresenterProvider;

  private final Provider<SheetTabsEnabled> sheetTabsEnabledProvider;

  private final Provider<HeadersEnabled> headersEnabledProvider;

  private final Provider<FullscreenMode> fullscreenModeProvider;

  private final Provider<ReaderNetworkController> networkControllerProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<SearchView> searchViewProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<DocumentEditingEnabled> documentEditingEnabledProvider;

  private final Provider<DocumentState> documentStateProvider;

  private final Provider<CollaborationHandler> collaborationHandlerProvider;

  private final Provider<CellContentView> cellContentViewProvider;

  private final Provider<SheetTabGestureListener> sheetTabGestureListenerProvider;

  private final Provider<PrintView> printViewProvider;

  private final Provider<AdvancedSearchView> advancedSearchViewProvider;

  private final Provider<CollaboratorPresenceView> collaboratorPresenceViewProvider;

  // Like every other field, the parsing-complete listener is injected before the attach step, so
  // it is already assigned when injectAttachListener runs.
  private final Provider<OnParsingCompleteListener> parsingCompleteListenerProvider;

  private final Provider<CommentsPresenter> commentsPresenterProvider;

  // Only stores the providers and calls get on none of them, so no dependency is created or looked
  // up until get is invoked.
  public ReaderDocumentStateHandler_Factory(Provider<ReaderActivity> activityProvider,
      Provider<ReaderLoadViewModel> docLoadViewModelProvider,
      Provider<ToolbarView> toolbarViewProvider,
      Provider<SheetListView> sheetListViewProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider,
      Provider<OlePresenter> olePresenterProvider, Provider<EditMode> editModeProvider,
      Provider<ContextMenuPresenter> contextMenuPresenterProvider,
      Provider<SheetTabsEnabled> sheetTabsEnabledProvider,
      Provider<HeadersEnabled> headersEnabledProvider,
      Provider<FullscreenMode> fullscreenModeProvider,
      Provider<ReaderNetworkController> networkControllerProvider,
      Provider<GridViewManager> gridViewManagerProvider, Provider<SearchView> searchViewProvider,
      Provider<Workbook> workbookProvider,
      Provider<DocumentEditingEnabled> documentEditingEnabledProvider,
      Provider<DocumentState> documentStateProvider,
      Provider<CollaborationHandler> collaborationHandlerProvider,
      Provider<CellContentView> cellContentViewProvider,
      Provider<SheetTabGestureListener> sheetTabGestureListenerProvider,
      Provider<PrintView> printViewProvider, Provider<AdvancedSearchView> advancedSearchViewProvider,
      Provider<CollaboratorPresenceView> collaboratorPresenceViewProvider,
      Provider<OnParsingCompleteListener> parsingCompleteListenerProvider,
      Provider<CommentsPresenter> commentsPresenterProvider) {
    // A null provider is stored without a check; the failure would surface later as a
    // NullPointerException when get calls it.
    this.activityProvider = activityProvider;
    this.docLoadViewModelProvider = docLoadViewModelProvider;
    this.toolbarViewProvider = toolbarViewProvider;
    this.sheetListViewProvider = sheetListViewProvider;
    this.selectionViewProvider = selectionViewProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.gridLayoutCallbackViewProvider = gridLayoutCallbackViewProvider;
    this.olePresenterProvider = olePresenterProvider;
    this.editModeProvider = editModeProvider;
    this.contextMenuPresenterProvider = contextMenuPresenterProvider;
    this.sheetTabsEnabledProvider = sheetTabsEnabledProvider;
    this.headersEnabledProvider = headersEnabledProvider;
    this.fullscreenModeProvider = fullscreenModeProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
    this.searchViewProvider = searchViewProvider;
    this.workbookProvider = workbookProvider;
    this.documentEditingEnabledProvider = documentEditingEnabledProvider;
    this.documentStateProvider = documentStateProvider;
    this.collaborationHandlerProvider = collaborationHandlerProvider;
    this.cellContentViewProvider = cellContentViewProvider;
    this.sheetTabGestureListenerProvider = sheetTabGestureListenerProvider;
    this.printViewProvider = printViewProvider;
    this.advancedSearchViewProvider = advancedSearchViewProvider;
    this.collaboratorPresenceViewProvider = collaboratorPresenceViewProvider;
    this.parsingCompleteListenerProvider = parsingCompleteListenerProvider;
    this.commentsPresenterProvider = commentsPresenterProvider;
  }

  // Builds and returns one new handler per call. The steps are order-sensitive: construction comes
  // first, then field injection, then the attach step.
  @Override
  public ReaderDocumentStateHandler get() {
    // The handler is constructed from the activity alone, so while its constructor runs none of
    // the other twenty-six fields has been set yet.
    ReaderDocumentStateHandler instance = newInstance(activityProvider.get());
    // Each line pulls one value from its provider and passes it, after the handler, to the
    // matching static inject method. The order follows the field list.
    ReaderDocumentStateHandler_MembersInjector.injectDocLoadViewModel(instance, docLoadViewModelProvider.get());
    ReaderDocumentStateHandler_MembersInjector.injectToolbarView(instance, toolbarViewProvider.get());
    ReaderDocumentStateHandler_MembersInjector.injectSheetListView(instance, sheetListViewProvider.get());
    ReaderDocumentStateHandler_MembersInjector.injectSelectionView(instance, selectionViewProvider.get());
    ReaderDocumentStateHandler_MembersInjector.injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    ReaderDocumentStateHandler_MembersInjector.injectGridLayoutCallbackView(instance, gridLayoutCallbackViewProvider.get());
    ReaderDocumentStateHandler_MembersInjector.injectOlePresenter(instance, olePresenterProvider.get());
    ReaderDocumentStateHandler_MembersInjector.injectEditMode(instance, editModeProvider.get());
    // Presenters from other feature packages, such as the context-menu one here, are set the same
    // way as the views; the handler receives them only through these calls, not through its
    // constructor.
    ReaderDocumentStateHandler_MembersInjector.injectContextMenuPresenter(instance, contextMenuPresenterProvider.get());
    ReaderDocumentStateHandler_MembersInjector.injectSheetTabsEnabled(instance, sheetTabsEnabledProvider.get());
    ReaderDocumentStateHandler_MembersInjector.injectHeadersEnabled(instance, headersEnabledProvider.get());
    ReaderDocumentStateHandler_MembersInjector.injectFullscreenMode(instance, fullscreenModeProvider.get());
    ReaderDocumentStateHandler_MembersInjector.injectNetworkController(instance, networkControllerProvider.get());
    ReaderDocumentStateHandler_MembersInjector.injectGridViewManager(instance, gridViewManagerProvider.get());
    ReaderDocumentStateHandler_MembersInjector.injectSearchView(instance, searchViewProvider.get());
    // If any provider throws during these steps, get stops there and the partly filled handler is
    // dropped rather than returned.
    ReaderDocumentStateHandler_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    ReaderDocumentStateHandler_MembersInjector.injectDocumentEditingEnabled(instance, documentEditingEnabledProvider.get());
    ReaderDocumentStateHandler_MembersInjector.injectDocumentState(instance, documentStateProvider.get());
    ReaderDocumentStateHandler_MembersInjector.injectCollaborationHandler(instance, collaborationHandlerProvider.get());
    ReaderDocumentStateHandler_MembersInjector.injectCellContentView(instance, cellContentViewProvider.get());
    ReaderDocumentStateHandler_MembersInjector.injectSheetTabGestureListener(instance, sheetTabGestureListenerProvider.get());
    ReaderDocumentStateHandler_MembersInjector.injectPrintView(instance, printViewProvider.get());
    ReaderDocumentStateHandler_MembersInjector.injectAdvancedSearchView(instance, advancedSearchViewProvider.get());
    ReaderDocumentStateHandler_MembersInjector.injectCollaboratorPresenceView(instance, collaboratorPresenceViewProvider.get());
    ReaderDocumentStateHandler_MembersInjector.injectParsingCompleteListener(instance, parsingCompleteListenerProvider.get());
    ReaderDocumentStateHandler_MembersInjector.injectCommentsPresenter(instance, commentsPresenterProvider.get());
    // Takes no provider and runs only after all twenty-six inject calls; moving it higher would
    // run it before some fields are assigned.
    ReaderDocumentStateHandler_MembersInjector.injectAttachListener(instance);
    // Because newInstance calls new each time, two get calls never return the same handler.
    return instance;
  }

  // Static entry point that forwards its twenty-seven providers unchanged to the constructor in
  // the same order, adding no checks or caching; like the constructor, it calls no provider.
  public static ReaderDocumentStateHandler_Factory create(Provider<ReaderActivity> activityProvider,
      Provider<ReaderLoadViewModel> docLoadViewModelProvider,
      Provider<ToolbarView> toolbarViewProvider,
      Provider<SheetListView> sheetListViewProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider,
      Provider<OlePresenter> olePresenterProvider, Provider<EditMode> editModeProvider,
      Provider<ContextMenuPresenter> contextMenuPresenterProvider,
      Provider<SheetTabsEnabled> sheetTabsEnabledProvider,
      Provider<HeadersEnabled> headersEnabledProvider,
      Provider<FullscreenMode> fullscreenModeProvider,
      Provider<ReaderNetworkController> networkControllerProvider,
      Provider<GridViewManager> gridViewManagerProvider, Provider<SearchView> searchViewProvider,
      Provider<Workbook> workbookProvider,
      Provider<DocumentEditingEnabled> documentEditingEnabledProvider,
      Provider<DocumentState> documentStateProvider,
      Provider<CollaborationHandler> collaborationHandlerProvider,
      Provider<CellContentView> cellContentViewProvider,
      Provider<SheetTabGestureListener> sheetTabGestureListenerProvider,
      Provider<PrintView> printViewProvider, Provider<AdvancedSearchView> advancedSearchViewProvider,
      Provider<CollaboratorPresenceView> collaboratorPresenceViewProvider,
      Provider<OnParsingCompleteListener> parsingCompleteListenerProvider,
      Provider<CommentsPresenter> commentsPresenterProvider) {
    // Arguments are positional and must follow the constructor's parameter list. Every provider
    // here has a distinct type argument, so a swapped pair fails to compile.
    return new ReaderDocumentStateHandler_Factory(activityProvider, docLoadViewModelProvider, toolbarViewProvider, sheetListViewProvider, selectionViewProvider, gridViewPresenterProvider, gridLayoutCallbackViewProvider, olePresenterProvider, editModeProvider, contextMenuPresenterProvider, sheetTabsEnabledProvider, headersEnabledProvider, fullscreenModeProvider, networkControllerProvider, gridViewManagerProvider, searchViewProvider, workbookProvider, documentEditingEnabledProvider, documentStateProvider, collaborationHandlerProvider, cellContentViewProvider, sheetTabGestureListenerProvider, printViewProvider, advancedSearchViewProvider, collaboratorPresenceViewProvider, parsingCompleteListenerProvider, commentsPresenterProvider);
  }

  // Builds the handler with the activity only and injects nothing; get relies on it for
  // construction and then performs the field injection and the attach step itself.
  public static ReaderDocumentStateHandler newInstance(ReaderActivity activity) {
    return new ReaderDocumentStateHandler(activity);
  }
}
