/*
 * Builds an OfflineSheetLoadView for Dagger. get() passes the activity, the lifecycle owner and
 * the view model to the constructor. It then sets four further fields through
 * OfflineSheetLoadView_MembersInjector and ends by calling initTaskObserver through the same
 * injector. The providers are stored by the constructor and read only inside get(), with one
 * provider call each time a view is built.
 */
package com.zoho.sheet.android.offline.feature.sheetload;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.offline.feature.sheetlist.OfflineSheetListView;
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView;
import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.ole.OlePresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope name kept only as metadata; this class holds no instance, so every get() builds a new
 * view.
 */
@ScopeMetadata("com.zoho.sheet.android.di.OfflineViewScope")
@QualifierMetadata
@DaggerGenerated
public final class OfflineSheetLoadView_Factory implements Factory<OfflineSheetLoadView> {
  /**
   * The first three providers feed the constructor; the remaining four feed fields.
   */
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  private final Provider<OfflineSheetLoadViewModel> viewModelProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  /**
   * Typed to OfflineSheetListView, even though the setter it feeds is named injectSheetListView.
   */
  private final Provider<OfflineSheetListView> sheetListViewProvider;

  private final Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider;

  private final Provider<OlePresenter> olePresenterProvider;

  public OfflineSheetLoadView_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider,
      Provider<OfflineSheetLoadViewModel> viewModelProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<OfflineSheetListView> sheetListViewProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider,
      Provider<OlePresenter> olePresenterProvider) {
    this.activityProvider = activityProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.viewModelProvider = viewModelProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
    this.sheetListViewProvider = sheetListViewProvider;
    this.gridLayoutCallbackViewProvider = gridLayoutCallbackViewProvider;
    this.olePresenterProvider = olePresenterProvider;
  }

  @Override
  public OfflineSheetLoadView get() {
    // Constructor arguments are read first, in activity, lifecycle owner, view model order.
    OfflineSheetLoadView instance = newInstance(activityProvider.get(), lifecycleOwnerProvider.get(), viewModelProvider.get());
    OfflineSheetLoadView_MembersInjector.injectGridViewManager(instance, gridViewManagerProvider.get());
    OfflineSheetLoadView_MembersInjector.injectSheetListView(instance, sheetListViewProvider.get());
    OfflineSheetLoadView_MembersInjector.injectGridLayoutCallbackView(instance, gridLayoutCallbackViewProvider.get());
    OfflineSheetLoadView_MembersInjector.injectOlePresenter(instance, olePresenterProvider.get());
    // Called after all four fields are set, so initTaskObserver runs with the grid manager, list
    // view, grid callback view and presenter already injected; calling it earlier would run it
    // before they are set.
    OfflineSheetLoadView_MembersInjector.injectInitTaskObserver(instance);
    return instance;
  }

  /**
   * Static wrapper around the constructor.
   */
  public static OfflineSheetLoadView_Factory create(
      Provider<AppCompatActivity> activityProvider, Provider<LifecycleOwner> lifecycleOwnerProvider,
      Provider<OfflineSheetLoadViewModel> viewModelProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<OfflineSheetListView> sheetListViewProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider,
      Provider<OlePresenter> olePresenterProvider) {
    return new OfflineSheetLoadView_Factory(activityProvider, lifecycleOwnerProvider, viewModelProvider, gridViewManagerProvider, sheetListViewProvider, gridLayoutCallbackViewProvider, olePresenterProvider);
  }

  /**
   * Uses only the three constructor dependencies; a view made here has none of the four fields set
   * and no initTaskObserver call.
   */
  public static OfflineSheetLoadView newInstance(AppCompatActivity activity,
      LifecycleOwner lifecycleOwner, OfflineSheetLoadViewModel viewModel) {
    return new OfflineSheetLoadView(activity, lifecycleOwner, viewModel);
  }
}
