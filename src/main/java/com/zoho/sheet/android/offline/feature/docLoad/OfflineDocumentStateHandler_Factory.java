/*
 * Builds an OfflineDocumentStateHandler for Dagger in two stages. First it constructs the handler
 * from the activity. Then it fills fourteen more fields by calling the static setters on
 * OfflineDocumentStateHandler_MembersInjector. Every dependency is held as a Provider and only
 * resolved inside get(), so the factory can be created before any of those objects exist. Whether
 * two get() calls share the same workbook, views or presenters depends on how each Provider is
 * bound, not on this factory.
 */
package com.zoho.sheet.android.offline.feature.docLoad;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.offline.OfflineReaderActivity;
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

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope annotation only records that the handler belongs to OfflineViewScope. The factory
 * keeps no cached handler, so each get() call builds a new one, and any one-per-scope reuse must
 * come from the component that wraps this factory.
 */
@ScopeMetadata("com.zoho.sheet.android.di.OfflineViewScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfflineDocumentStateHandler_Factory implements Factory<OfflineDocumentStateHandler> {
  // This is the only provider whose value goes into the handler's constructor; the other fourteen
  // are written into fields after construction.
  private final Provider<OfflineReaderActivity> activityProvider;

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

  // The constructor only stores the providers and calls none of them, so no dependency is created
  // or checked here; a provider that would fail only does so later, inside get().
  public OfflineDocumentStateHandler_Factory(Provider<OfflineReaderActivity> activityProvider,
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
    this.activityProvider = activityProvider;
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

  @Override
  public OfflineDocumentStateHandler get() {
    // The handler must exist before any field can be set, so construction comes first. While its
    // constructor runs, every injected field below is still unset, so the constructor can rely
    // only on the activity.
    OfflineDocumentStateHandler instance = newInstance(activityProvider.get());
    // Each provider is called exactly once per get(), in this fixed order. If any of them throws,
    // the half-filled handler is dropped and the exception leaves get() without a handler being
    // returned.
    OfflineDocumentStateHandler_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    OfflineDocumentStateHandler_MembersInjector.injectToolbarView(instance, toolbarViewProvider.get());
    OfflineDocumentStateHandler_MembersInjector.injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    OfflineDocumentStateHandler_MembersInjector.injectSelectionView(instance, selectionViewProvider.get());
    OfflineDocumentStateHandler_MembersInjector.injectGridViewManager(instance, gridViewManagerProvider.get());
    OfflineDocumentStateHandler_MembersInjector.injectCellContentView(instance, cellContentViewProvider.get());
    OfflineDocumentStateHandler_MembersInjector.injectOfflineSearchView(instance, offlineSearchViewProvider.get());
    OfflineDocumentStateHandler_MembersInjector.injectSheetListView(instance, sheetListViewProvider.get());
    OfflineDocumentStateHandler_MembersInjector.injectDocumentEditingEnabled(instance, documentEditingEnabledProvider.get());
    OfflineDocumentStateHandler_MembersInjector.injectDocumentState(instance, documentStateProvider.get());
    OfflineDocumentStateHandler_MembersInjector.injectContextMenuPresenter(instance, contextMenuPresenterProvider.get());
    // OfflineLoadViewModel has no import in this file, so it sits in this same docLoad package.
    OfflineDocumentStateHandler_MembersInjector.injectDocLoadViewModel(instance, docLoadViewModelProvider.get());
    OfflineDocumentStateHandler_MembersInjector.injectGridLayoutCallbackView(instance, gridLayoutCallbackViewProvider.get());
    // This is the last field set, so after this line the handler holds all fourteen injected
    // values plus the activity from its constructor.
    OfflineDocumentStateHandler_MembersInjector.injectSheetTabGestureListener(instance, sheetTabGestureListenerProvider.get());
    return instance;
  }

  // This static entry point is equivalent to calling the constructor with the same fifteen
  // providers in the same order. Swapping two providers of the same type here would compile but
  // wire the wrong objects.
  public static OfflineDocumentStateHandler_Factory create(
      Provider<OfflineReaderActivity> activityProvider, Provider<Workbook> workbookProvider,
      Provider<OfflineToolBarView> toolbarViewProvider,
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
    return new OfflineDocumentStateHandler_Factory(activityProvider, workbookProvider, toolbarViewProvider, gridViewPresenterProvider, selectionViewProvider, gridViewManagerProvider, cellContentViewProvider, offlineSearchViewProvider, sheetListViewProvider, documentEditingEnabledProvider, documentStateProvider, contextMenuPresenterProvider, docLoadViewModelProvider, gridLayoutCallbackViewProvider, sheetTabGestureListenerProvider);
  }

  // This runs only the constructor. A caller that uses newInstance directly gets a handler whose
  // fourteen injected fields are all unset, until it runs injectMembers or the matching static
  // inject methods.
  public static OfflineDocumentStateHandler newInstance(OfflineReaderActivity activity) {
    return new OfflineDocumentStateHandler(activity);
  }
}
