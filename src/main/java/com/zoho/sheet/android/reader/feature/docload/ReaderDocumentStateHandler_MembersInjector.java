/*
 * Fills the dependency fields of a ReaderDocumentStateHandler from twenty-six javax.inject
 * Providers, then calls its attachListener method. The providers are captured once, through create
 * or the constructor, and are not asked for values until injectMembers runs. Each injectMembers
 * call calls get() on every provider and hands the result to a static per-field method that writes
 * it straight into the matching field of the handler. The order is fixed: all twenty-six fields
 * are assigned first and attachListener runs last, so anything that method reads from those fields
 * has already been set.
 */
package com.zoho.sheet.android.reader.feature.docload;

import com.zoho.sheet.android.data.workbook.Workbook;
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

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * The empty QualifierMetadata records that none of the injected fields carries a qualifier
 * annotation, so each dependency is resolved by its type alone. The class implements
 * MembersInjector, which fills an already constructed handler rather than building one.
 */
@QualifierMetadata
@DaggerGenerated
public final class ReaderDocumentStateHandler_MembersInjector implements MembersInjector<ReaderDocumentStateHandler> {
  /**
   * Each provider field is final and is set only in the constructor. A get() call may return a
   * fresh object or a shared one, depending on how the type is bound, and this class does not
   * assume either.
   */
  private final Provider<ReaderLoadViewModel> docLoadViewModelProvider;

  private final Provider<ToolbarView> toolbarViewProvider;

  private final Provider<SheetListView> sheetListViewProvider;

  private final Provider<SelectionView> selectionViewProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider;

  private final Provider<OlePresenter> olePresenterProvider;

  /**
   * EditMode, SheetTabsEnabled, HeadersEnabled, FullscreenMode, DocumentEditingEnabled and
   * DocumentState each get their own provider. They are injected as separate objects, so replacing
   * one binding leaves the others unchanged.
   */
  private final Provider<EditMode> editModeProvider;

  private final Provider<ContextMenuPresenter> contextMenuPresenterProvider;

  private final Provider<SheetTabsEnabled> sheetTabsEnabledProvider;

  private final Provider<HeadersEnabled> headersEnabledProvider;

  private final Provider<FullscreenMode> fullscreenModeProvider;

  private final Provider<ReaderNetworkController> networkControllerProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<SearchView> searchViewProvider;

  /**
   * The Workbook is injected like any other dependency. The injector neither loads nor checks it;
   * it passes on whatever the provider returns.
   */
  private final Provider<Workbook> workbookProvider;

  private final Provider<DocumentEditingEnabled> documentEditingEnabledProvider;

  private final Provider<DocumentState> documentStateProvider;

  private final Provider<CollaborationHandler> collaborationHandlerProvider;

  private final Provider<CellContentView> cellContentViewProvider;

  private final Provider<SheetTabGestureListener> sheetTabGestureListenerProvider;

  private final Provider<PrintView> printViewProvider;

  private final Provider<AdvancedSearchView> advancedSearchViewProvider;

  private final Provider<CollaboratorPresenceView> collaboratorPresenceViewProvider;

  /**
   * This provider supplies the OnParsingCompleteListener field. The handler receives it as a plain
   * reference, and any registration of it is done outside this class.
   */
  private final Provider<OnParsingCompleteListener> parsingCompleteListenerProvider;

  private final Provider<CommentsPresenter> commentsPresenterProvider;

  /**
   * Stores the providers without calling get() on any of them, so creating the injector builds no
   * dependency. No null check is made here. A null provider only fails later, with a
   * NullPointerException at its get() call inside injectMembers.
   */
  public ReaderDocumentStateHandler_MembersInjector(
      Provider<ReaderLoadViewModel> docLoadViewModelProvider, Provider<ToolbarView> toolbarViewProvider,
      Provider<SheetListView> sheetListViewProvider, Provider<SelectionView> selectionViewProvider,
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
      Provider<PrintView> printViewProvider,
      Provider<AdvancedSearchView> advancedSearchViewProvider,
      Provider<CollaboratorPresenceView> collaboratorPresenceViewProvider,
      Provider<OnParsingCompleteListener> parsingCompleteListenerProvider,
      Provider<CommentsPresenter> commentsPresenterProvider) {
    // The assignment order has no effect. The order that counts is the one in injectMembers, where
    // values are actually obtained and written.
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

  /**
   * Static factory with exactly the same parameter list and order as the constructor. Every
   * parameter has a different Provider type argument, so passing two providers in swapped
   * positions is rejected at compile time rather than wiring the wrong object into a field.
   */
  public static MembersInjector<ReaderDocumentStateHandler> create(
      Provider<ReaderLoadViewModel> docLoadViewModelProvider, Provider<ToolbarView> toolbarViewProvider,
      Provider<SheetListView> sheetListViewProvider, Provider<SelectionView> selectionViewProvider,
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
      Provider<PrintView> printViewProvider,
      Provider<AdvancedSearchView> advancedSearchViewProvider,
      Provider<CollaboratorPresenceView> collaboratorPresenceViewProvider,
      Provider<OnParsingCompleteListener> parsingCompleteListenerProvider,
      Provider<CommentsPresenter> commentsPresenterProvider) {
    // Returns a new injector on every call, and nothing is cached here. Two injectors built from
    // the same providers share those providers, so a scoped binding still yields the same object
    // through either one.
    return new ReaderDocumentStateHandler_MembersInjector(docLoadViewModelProvider, toolbarViewProvider, sheetListViewProvider, selectionViewProvider, gridViewPresenterProvider, gridLayoutCallbackViewProvider, olePresenterProvider, editModeProvider, contextMenuPresenterProvider, sheetTabsEnabledProvider, headersEnabledProvider, fullscreenModeProvider, networkControllerProvider, gridViewManagerProvider, searchViewProvider, workbookProvider, documentEditingEnabledProvider, documentStateProvider, collaborationHandlerProvider, cellContentViewProvider, sheetTabGestureListenerProvider, printViewProvider, advancedSearchViewProvider, collaboratorPresenceViewProvider, parsingCompleteListenerProvider, commentsPresenterProvider);
  }

  /**
   * Fills one handler instance. The instance must already exist and must not be null: the first
   * static call reads a field on it, so a null instance throws a NullPointerException before any
   * field is written.
   */
  @Override
  public void injectMembers(ReaderDocumentStateHandler instance) {
    // The get() calls happen one by one, in field declaration order. If, say, the seventh provider
    // throws, the first six fields stay assigned, the rest keep their previous values, and
    // attachListener is never called.
    injectDocLoadViewModel(instance, docLoadViewModelProvider.get());
    injectToolbarView(instance, toolbarViewProvider.get());
    injectSheetListView(instance, sheetListViewProvider.get());
    injectSelectionView(instance, selectionViewProvider.get());
    injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    injectGridLayoutCallbackView(instance, gridLayoutCallbackViewProvider.get());
    injectOlePresenter(instance, olePresenterProvider.get());
    // EditMode is set before the other state objects and well before attachListener. Because the
    // fields are written one after another, no field can be observed half-way through being set
    // here.
    injectEditMode(instance, editModeProvider.get());
    injectContextMenuPresenter(instance, contextMenuPresenterProvider.get());
    injectSheetTabsEnabled(instance, sheetTabsEnabledProvider.get());
    injectHeadersEnabled(instance, headersEnabledProvider.get());
    injectFullscreenMode(instance, fullscreenModeProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectGridViewManager(instance, gridViewManagerProvider.get());
    injectSearchView(instance, searchViewProvider.get());
    // The Workbook is fetched during injection, not lazily. Whatever workbook the provider holds
    // at this moment is the one stored, and later changes to the binding do not reach this
    // instance unless injectMembers runs again.
    injectWorkbook(instance, workbookProvider.get());
    injectDocumentEditingEnabled(instance, documentEditingEnabledProvider.get());
    injectDocumentState(instance, documentStateProvider.get());
    injectCollaborationHandler(instance, collaborationHandlerProvider.get());
    injectCellContentView(instance, cellContentViewProvider.get());
    injectSheetTabGestureListener(instance, sheetTabGestureListenerProvider.get());
    injectPrintView(instance, printViewProvider.get());
    injectAdvancedSearchView(instance, advancedSearchViewProvider.get());
    injectCollaboratorPresenceView(instance, collaboratorPresenceViewProvider.get());
    injectParsingCompleteListener(instance, parsingCompleteListenerProvider.get());
    // CommentsPresenter is the last value-carrying field. After this line, every one of the
    // twenty-six fields holds whatever its provider returned, including null if a provider
    // returned null.
    injectCommentsPresenter(instance, commentsPresenterProvider.get());
    // Runs only after all field assignments have succeeded. Moving this call earlier would let
    // attachListener see fields that are still unset. Calling injectMembers twice on the same
    // instance replaces every field and runs attachListener a second time.
    injectAttachListener(instance);
  }

  /**
   * The InjectedFieldSignature value names the target field by its fully qualified path, and the
   * body writes that field directly. The field therefore cannot be private in
   * ReaderDocumentStateHandler; this class reaches it through package access from the same
   * package.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.docLoadViewModel")
  public static void injectDocLoadViewModel(ReaderDocumentStateHandler instance,
      ReaderLoadViewModel docLoadViewModel) {
    // A plain overwrite with no null check. A value already in the field is replaced, and the
    // method returns nothing.
    instance.docLoadViewModel = docLoadViewModel;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.toolbarView")
  public static void injectToolbarView(ReaderDocumentStateHandler instance, ToolbarView toolbarView) {
    instance.toolbarView = toolbarView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.sheetListView")
  public static void injectSheetListView(ReaderDocumentStateHandler instance,
      SheetListView sheetListView) {
    instance.sheetListView = sheetListView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.selectionView")
  public static void injectSelectionView(ReaderDocumentStateHandler instance,
      SelectionView selectionView) {
    instance.selectionView = selectionView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.gridViewPresenter")
  public static void injectGridViewPresenter(ReaderDocumentStateHandler instance,
      GridViewPresenter gridViewPresenter) {
    // The grid presenter is assigned separately from GridViewManager and GridLayoutCallbackView.
    // Three distinct fields are written, even if one object happened to implement more than one of
    // these types.
    instance.gridViewPresenter = gridViewPresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.gridLayoutCallbackView")
  public static void injectGridLayoutCallbackView(ReaderDocumentStateHandler instance,
      GridLayoutCallbackView gridLayoutCallbackView) {
    instance.gridLayoutCallbackView = gridLayoutCallbackView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.olePresenter")
  public static void injectOlePresenter(ReaderDocumentStateHandler instance,
      OlePresenter olePresenter) {
    instance.olePresenter = olePresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.editMode")
  public static void injectEditMode(ReaderDocumentStateHandler instance, EditMode editMode) {
    instance.editMode = editMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.contextMenuPresenter")
  public static void injectContextMenuPresenter(ReaderDocumentStateHandler instance,
      ContextMenuPresenter contextMenuPresenter) {
    instance.contextMenuPresenter = contextMenuPresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.sheetTabsEnabled")
  public static void injectSheetTabsEnabled(ReaderDocumentStateHandler instance,
      SheetTabsEnabled sheetTabsEnabled) {
    instance.sheetTabsEnabled = sheetTabsEnabled;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.headersEnabled")
  public static void injectHeadersEnabled(ReaderDocumentStateHandler instance,
      HeadersEnabled headersEnabled) {
    instance.headersEnabled = headersEnabled;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.fullscreenMode")
  public static void injectFullscreenMode(ReaderDocumentStateHandler instance,
      FullscreenMode fullscreenMode) {
    instance.fullscreenMode = fullscreenMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.networkController")
  public static void injectNetworkController(ReaderDocumentStateHandler instance,
      ReaderNetworkController networkController) {
    // Stores the network controller reference exactly as given. No connection or request is
    // started by this assignment.
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.gridViewManager")
  public static void injectGridViewManager(ReaderDocumentStateHandler instance,
      GridViewManager gridViewManager) {
    instance.gridViewManager = gridViewManager;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.searchView")
  public static void injectSearchView(ReaderDocumentStateHandler instance, SearchView searchView) {
    instance.searchView = searchView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.workbook")
  public static void injectWorkbook(ReaderDocumentStateHandler instance, Workbook workbook) {
    // Assigns the workbook reference without copying it here. Any object holding the same
    // reference sees the same workbook.
    instance.workbook = workbook;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.documentEditingEnabled")
  public static void injectDocumentEditingEnabled(ReaderDocumentStateHandler instance,
      DocumentEditingEnabled documentEditingEnabled) {
    instance.documentEditingEnabled = documentEditingEnabled;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.documentState")
  public static void injectDocumentState(ReaderDocumentStateHandler instance,
      DocumentState documentState) {
    // DocumentState is written like every other field. Its value at this point is whatever the
    // provider returned, and this class does not read or change it.
    instance.documentState = documentState;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.collaborationHandler")
  public static void injectCollaborationHandler(ReaderDocumentStateHandler instance,
      CollaborationHandler collaborationHandler) {
    instance.collaborationHandler = collaborationHandler;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.cellContentView")
  public static void injectCellContentView(ReaderDocumentStateHandler instance,
      CellContentView cellContentView) {
    // Sets the cell content view field; the type is imported from the formula bar package. The
    // assignment happens before attachListener runs when reached through injectMembers.
    instance.cellContentView = cellContentView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.sheetTabGestureListener")
  public static void injectSheetTabGestureListener(ReaderDocumentStateHandler instance,
      SheetTabGestureListener sheetTabGestureListener) {
    // The gesture listener is stored only. Attaching it to any view is not done here.
    instance.sheetTabGestureListener = sheetTabGestureListener;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.printView")
  public static void injectPrintView(ReaderDocumentStateHandler instance, PrintView printView) {
    instance.printView = printView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.advancedSearchView")
  public static void injectAdvancedSearchView(ReaderDocumentStateHandler instance,
      AdvancedSearchView advancedSearchView) {
    instance.advancedSearchView = advancedSearchView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.collaboratorPresenceView")
  public static void injectCollaboratorPresenceView(ReaderDocumentStateHandler instance,
      CollaboratorPresenceView collaboratorPresenceView) {
    instance.collaboratorPresenceView = collaboratorPresenceView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.parsingCompleteListener")
  public static void injectParsingCompleteListener(ReaderDocumentStateHandler instance,
      OnParsingCompleteListener parsingCompleteListener) {
    // Writes the parsing-complete listener into the handler. The listener is not called at this
    // point.
    instance.parsingCompleteListener = parsingCompleteListener;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderDocumentStateHandler.commentsPresenter")
  public static void injectCommentsPresenter(ReaderDocumentStateHandler instance,
      CommentsPresenter commentsPresenter) {
    // Last field setter. It follows the same direct-write pattern as the others and has no
    // ordering needs of its own when called alone.
    instance.commentsPresenter = commentsPresenter;
  }

  /**
   * Method-injection step with no provided argument. It runs attachListener each time it is
   * called, while injectMembers calls it exactly once, after every field is set. Calling it
   * directly on a handler whose fields were never injected runs attachListener with those fields
   * still at their defaults.
   */
  public static void injectAttachListener(ReaderDocumentStateHandler instance) {
    instance.attachListener();
  }
}
