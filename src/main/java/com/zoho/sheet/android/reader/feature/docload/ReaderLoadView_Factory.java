/*
 * Builds a ReaderLoadView for Dagger in two stages. First, three providers supply the constructor
 * arguments: the reader activity, the lifecycle owner and the ReaderLoadViewModel. Then fourteen
 * more providers supply collaborators that ReaderLoadView_MembersInjector writes into fields one
 * at a time. injectInitView runs after all of them, so setup in the view starts only once every
 * field is filled. No instance is cached here; each get() call builds a new view and calls all
 * seventeen providers once.
 */
package com.zoho.sheet.android.reader.feature.docload;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.reader.ReaderActivity;
import com.zoho.sheet.android.reader.feature.collaboration.CollaborationHandler;
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView;
import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.installzs.InstallBannerView;
import com.zoho.sheet.android.reader.feature.loadsheet.SheetLoadView;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentEditingEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentState;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The view scope is recorded only as metadata; this class reuses nothing across calls.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ReaderViewScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReaderLoadView_Factory implements Factory<ReaderLoadView> {
  // The first three providers feed the constructor. All the others feed field injection.
  private final Provider<ReaderActivity> readerActivityProvider;

  private final Provider<LifecycleOwner> ownerProvider;

  // The view model goes into the constructor, so ReaderLoadView has it before any field is set.
  private final Provider<ReaderLoadViewModel> viewModelProvider;

  private final Provider<StringBuffer> ridProvider;

  // This provider is separate from readerActivityProvider. Its result is written to a field, while
  // the ReaderActivity goes to the constructor, and nothing here checks whether the two are the
  // same object.
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<ToolbarView> toolbarViewProvider;

  private final Provider<DocumentState> documentStateProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<DocumentEditingEnabled> documentEditingEnabledProvider;

  private final Provider<SheetListView> sheetListViewProvider;

  private final Provider<SelectionView> selectionViewProvider;

  private final Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider;

  private final Provider<SheetLoadView> sheetLoadViewProvider;

  private final Provider<CollaborationHandler> collaborationHandlerProvider;

  private final Provider<ReaderDocumentStateHandler> readerDocumentStateHandlerProvider;

  private final Provider<InstallBannerView> installBannerViewProvider;

  // All seventeen providers are stored without being called. Nothing is resolved until get().
  public ReaderLoadView_Factory(Provider<ReaderActivity> readerActivityProvider,
      Provider<LifecycleOwner> ownerProvider, Provider<ReaderLoadViewModel> viewModelProvider,
      Provider<StringBuffer> ridProvider, Provider<AppCompatActivity> activityProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<ToolbarView> toolbarViewProvider, Provider<DocumentState> documentStateProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<DocumentEditingEnabled> documentEditingEnabledProvider,
      Provider<SheetListView> sheetListViewProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider,
      Provider<SheetLoadView> sheetLoadViewProvider,
      Provider<CollaborationHandler> collaborationHandlerProvider,
      Provider<ReaderDocumentStateHandler> readerDocumentStateHandlerProvider,
      Provider<InstallBannerView> installBannerViewProvider) {
    this.readerActivityProvider = readerActivityProvider;
    this.ownerProvider = ownerProvider;
    this.viewModelProvider = viewModelProvider;
    this.ridProvider = ridProvider;
    this.activityProvider = activityProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
    this.toolbarViewProvider = toolbarViewProvider;
    this.documentStateProvider = documentStateProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.documentEditingEnabledProvider = documentEditingEnabledProvider;
    this.sheetListViewProvider = sheetListViewProvider;
    this.selectionViewProvider = selectionViewProvider;
    this.gridLayoutCallbackViewProvider = gridLayoutCallbackViewProvider;
    this.sheetLoadViewProvider = sheetLoadViewProvider;
    this.collaborationHandlerProvider = collaborationHandlerProvider;
    this.readerDocumentStateHandlerProvider = readerDocumentStateHandlerProvider;
    this.installBannerViewProvider = installBannerViewProvider;
  }

  @Override
  public ReaderLoadView get() {
    // The three constructor providers are called before any field provider, in the order activity,
    // owner, view model.
    ReaderLoadView instance = newInstance(readerActivityProvider.get(), ownerProvider.get(), viewModelProvider.get());
    // The fourteen field injections follow in this fixed order. A new field needs its provider
    // here and its helper on ReaderLoadView_MembersInjector.
    ReaderLoadView_MembersInjector.injectRid(instance, ridProvider.get());
    ReaderLoadView_MembersInjector.injectActivity(instance, activityProvider.get());
    ReaderLoadView_MembersInjector.injectGridViewManager(instance, gridViewManagerProvider.get());
    ReaderLoadView_MembersInjector.injectToolbarView(instance, toolbarViewProvider.get());
    ReaderLoadView_MembersInjector.injectDocumentState(instance, documentStateProvider.get());
    ReaderLoadView_MembersInjector.injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    ReaderLoadView_MembersInjector.injectDocumentEditingEnabled(instance, documentEditingEnabledProvider.get());
    ReaderLoadView_MembersInjector.injectSheetListView(instance, sheetListViewProvider.get());
    ReaderLoadView_MembersInjector.injectSelectionView(instance, selectionViewProvider.get());
    ReaderLoadView_MembersInjector.injectGridLayoutCallbackView(instance, gridLayoutCallbackViewProvider.get());
    ReaderLoadView_MembersInjector.injectSheetLoadView(instance, sheetLoadViewProvider.get());
    ReaderLoadView_MembersInjector.injectCollaborationHandler(instance, collaborationHandlerProvider.get());
    ReaderLoadView_MembersInjector.injectReaderDocumentStateHandler(instance, readerDocumentStateHandlerProvider.get());
    ReaderLoadView_MembersInjector.injectInstallBannerView(instance, installBannerViewProvider.get());
    // This step takes no provider and comes after every field write, so any setup it triggers sees
    // all fourteen fields set.
    ReaderLoadView_MembersInjector.injectInitView(instance);
    return instance;
  }

  // This is a static way to build the factory. Its seventeen providers must be given in the same
  // order as the constructor's, because they are passed straight through by position.
  public static ReaderLoadView_Factory create(Provider<ReaderActivity> readerActivityProvider,
      Provider<LifecycleOwner> ownerProvider, Provider<ReaderLoadViewModel> viewModelProvider,
      Provider<StringBuffer> ridProvider, Provider<AppCompatActivity> activityProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<ToolbarView> toolbarViewProvider, Provider<DocumentState> documentStateProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<DocumentEditingEnabled> documentEditingEnabledProvider,
      Provider<SheetListView> sheetListViewProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider,
      Provider<SheetLoadView> sheetLoadViewProvider,
      Provider<CollaborationHandler> collaborationHandlerProvider,
      Provider<ReaderDocumentStateHandler> readerDocumentStateHandlerProvider,
      Provider<InstallBannerView> installBannerViewProvider) {
    return new ReaderLoadView_Factory(readerActivityProvider, ownerProvider, viewModelProvider, ridProvider, activityProvider, gridViewManagerProvider, toolbarViewProvider, documentStateProvider, gridViewPresenterProvider, documentEditingEnabledProvider, sheetListViewProvider, selectionViewProvider, gridLayoutCallbackViewProvider, sheetLoadViewProvider, collaborationHandlerProvider, readerDocumentStateHandlerProvider, installBannerViewProvider);
  }

  // This only runs the constructor, so the result has its three constructor dependencies but none
  // of the fourteen fields, and injectInitView is not applied.
  public static ReaderLoadView newInstance(ReaderActivity readerActivity,
      LifecycleOwner owner, ReaderLoadViewModel viewModel) {
    return new ReaderLoadView(readerActivity, owner, viewModel);
  }
}
