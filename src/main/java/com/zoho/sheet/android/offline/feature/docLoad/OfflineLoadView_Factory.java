/*
 * Builds OfflineLoadView objects for injection: get() first fetches the lifecycle owner and the
 * OfflineLoadViewModel that the OfflineLoadView constructor takes, then sets nine more fields
 * through OfflineLoadView_MembersInjector. initView runs only after all nine fields are set. Every
 * provider, the view model's included, is asked once per get() call.
 */
package com.zoho.sheet.android.offline.feature.docLoad;

import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.offline.OfflineReaderActivity;
import com.zoho.sheet.android.offline.feature.sheetload.OfflineSheetLoadView;
import com.zoho.sheet.android.offline.feature.toolbar.OfflineToolBarView;
import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentEditingEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope recorded here is OfflineViewScope, unlike the ViewModelScope on
 * OfflineLoadViewModel_Factory; it is read by the injection framework and does not alter get().
 */
@ScopeMetadata("com.zoho.sheet.android.di.OfflineViewScope")
@QualifierMetadata
@DaggerGenerated
public final class OfflineLoadView_Factory implements Factory<OfflineLoadView> {
  private final Provider<LifecycleOwner> ownerProvider;

  /**
   * The view model arrives through a provider, so whether two views share one view model depends
   * on how that provider is bound, not on this class.
   */
  private final Provider<OfflineLoadViewModel> viewModelProvider;

  private final Provider<StringBuffer> ridProvider;

  private final Provider<OfflineReaderActivity> activityProvider;

  private final Provider<DocumentState> documentStateProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<OfflineSheetLoadView> sheetLoadViewProvider;

  private final Provider<DocumentEditingEnabled> documentEditingEnabledProvider;

  private final Provider<OfflineDocumentStateHandler> offlineDocumentStateHandlerProvider;

  private final Provider<OfflineToolBarView> toolbarViewProvider;

  /**
   * All eleven providers have distinct types, so a wrong argument order fails to compile; they are
   * only stored, and a null one fails only when get() calls it.
   */
  public OfflineLoadView_Factory(Provider<LifecycleOwner> ownerProvider,
      Provider<OfflineLoadViewModel> viewModelProvider, Provider<StringBuffer> ridProvider,
      Provider<OfflineReaderActivity> activityProvider,
      Provider<DocumentState> documentStateProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<OfflineSheetLoadView> sheetLoadViewProvider,
      Provider<DocumentEditingEnabled> documentEditingEnabledProvider,
      Provider<OfflineDocumentStateHandler> offlineDocumentStateHandlerProvider,
      Provider<OfflineToolBarView> toolbarViewProvider) {
    this.ownerProvider = ownerProvider;
    this.viewModelProvider = viewModelProvider;
    this.ridProvider = ridProvider;
    this.activityProvider = activityProvider;
    this.documentStateProvider = documentStateProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
    this.sheetLoadViewProvider = sheetLoadViewProvider;
    this.documentEditingEnabledProvider = documentEditingEnabledProvider;
    this.offlineDocumentStateHandlerProvider = offlineDocumentStateHandlerProvider;
    this.toolbarViewProvider = toolbarViewProvider;
  }

  @Override
  public OfflineLoadView get() {
    // The two constructor arguments are fetched before any field provider; if either throws, no
    // other provider is asked and no instance exists.
    OfflineLoadView instance = newInstance(ownerProvider.get(), viewModelProvider.get());
    // Fields are set one provider call at a time in this order; a provider that throws leaves the
    // later fields unset and initView not run.
    OfflineLoadView_MembersInjector.injectRid(instance, ridProvider.get());
    OfflineLoadView_MembersInjector.injectActivity(instance, activityProvider.get());
    OfflineLoadView_MembersInjector.injectDocumentState(instance, documentStateProvider.get());
    OfflineLoadView_MembersInjector.injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    OfflineLoadView_MembersInjector.injectGridViewManager(instance, gridViewManagerProvider.get());
    OfflineLoadView_MembersInjector.injectSheetLoadView(instance, sheetLoadViewProvider.get());
    OfflineLoadView_MembersInjector.injectDocumentEditingEnabled(instance, documentEditingEnabledProvider.get());
    OfflineLoadView_MembersInjector.injectOfflineDocumentStateHandler(instance, offlineDocumentStateHandlerProvider.get());
    OfflineLoadView_MembersInjector.injectToolbarView(instance, toolbarViewProvider.get());
    // initView runs after toolbarView and the other eight fields are set, so it never runs with
    // any of them unassigned by this method.
    OfflineLoadView_MembersInjector.injectInitView(instance);
    return instance;
  }

  /**
   * create only wraps the providers in a new factory; nothing is fetched until get().
   */
  public static OfflineLoadView_Factory create(Provider<LifecycleOwner> ownerProvider,
      Provider<OfflineLoadViewModel> viewModelProvider, Provider<StringBuffer> ridProvider,
      Provider<OfflineReaderActivity> activityProvider,
      Provider<DocumentState> documentStateProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<OfflineSheetLoadView> sheetLoadViewProvider,
      Provider<DocumentEditingEnabled> documentEditingEnabledProvider,
      Provider<OfflineDocumentStateHandler> offlineDocumentStateHandlerProvider,
      Provider<OfflineToolBarView> toolbarViewProvider) {
    return new OfflineLoadView_Factory(ownerProvider, viewModelProvider, ridProvider, activityProvider, documentStateProvider, gridViewPresenterProvider, gridViewManagerProvider, sheetLoadViewProvider, documentEditingEnabledProvider, offlineDocumentStateHandlerProvider, toolbarViewProvider);
  }

  /**
   * newInstance passes owner and viewModel straight to the constructor, injecting no field and not
   * running initView; get() adds those steps.
   */
  public static OfflineLoadView newInstance(LifecycleOwner owner,
      OfflineLoadViewModel viewModel) {
    return new OfflineLoadView(owner, viewModel);
  }
}
