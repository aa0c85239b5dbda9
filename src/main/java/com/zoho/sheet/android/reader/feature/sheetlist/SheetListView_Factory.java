/*
 * Builds SheetListView instances for Dagger from twelve Providers. Each get() call first resolves
 * the lifecycle owner and the SheetListViewModel and passes them to the view's constructor. It
 * then resolves the other ten dependencies one by one, hands each to the matching static inject
 * helper of SheetListView_MembersInjector, and ends with injectInitialise. The owner and view
 * model are therefore present from the moment the view exists, while the activity, adapter, grid,
 * selection, ole and mode objects arrive only afterwards. The view's constructor can rely on the
 * first two but not on the rest. A new view is built on every get(), and the ScopeMetadata
 * annotation only records a scope name.
 */
package com.zoho.sheet.android.reader.feature.sheetlist;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView;
import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.ole.OlePresenter;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.stateidentifier.HeadersEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.SheetTabsEnabled;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.ReaderViewScope")
@QualifierMetadata
@DaggerGenerated
public final class SheetListView_Factory implements Factory<SheetListView> {
  /**
   * Resolved first in get() and passed to the constructor together with the view model from the
   * next provider.
   */
  private final Provider<LifecycleOwner> ownerProvider;

  private final Provider<SheetListViewModel> viewModelProvider;

  /**
   * This and the nine providers after it are for members handed over after construction, in the
   * same order as they are declared here.
   */
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<SheetTabsAdapter> adapterProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<SelectionView> selectionViewProvider;

  private final Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider;

  private final Provider<OlePresenter> olePresenterProvider;

  private final Provider<RangeSelectorMode> rangeSelectorModeProvider;

  private final Provider<HeadersEnabled> headersEnabledProvider;

  private final Provider<SheetTabsEnabled> sheetTabsEnabledProvider;

  public SheetListView_Factory(Provider<LifecycleOwner> ownerProvider,
      Provider<SheetListViewModel> viewModelProvider,
      Provider<AppCompatActivity> activityProvider, Provider<SheetTabsAdapter> adapterProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider,
      Provider<OlePresenter> olePresenterProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<HeadersEnabled> headersEnabledProvider,
      Provider<SheetTabsEnabled> sheetTabsEnabledProvider) {
    this.ownerProvider = ownerProvider;
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
    this.adapterProvider = adapterProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.selectionViewProvider = selectionViewProvider;
    this.gridLayoutCallbackViewProvider = gridLayoutCallbackViewProvider;
    this.olePresenterProvider = olePresenterProvider;
    this.rangeSelectorModeProvider = rangeSelectorModeProvider;
    this.headersEnabledProvider = headersEnabledProvider;
    this.sheetTabsEnabledProvider = sheetTabsEnabledProvider;
  }

  @Override
  public SheetListView get() {
    // Constructor arguments are resolved before any member injection, so the owner and view model
    // are obtained before the activity or adapter is requested.
    SheetListView instance = newInstance(ownerProvider.get(), viewModelProvider.get());
    SheetListView_MembersInjector.injectActivity(instance, activityProvider.get());
    SheetListView_MembersInjector.injectAdapter(instance, adapterProvider.get());
    SheetListView_MembersInjector.injectGridViewManager(instance, gridViewManagerProvider.get());
    SheetListView_MembersInjector.injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    SheetListView_MembersInjector.injectSelectionView(instance, selectionViewProvider.get());
    SheetListView_MembersInjector.injectGridLayoutCallbackView(instance, gridLayoutCallbackViewProvider.get());
    SheetListView_MembersInjector.injectOlePresenter(instance, olePresenterProvider.get());
    SheetListView_MembersInjector.injectRangeSelectorMode(instance, rangeSelectorModeProvider.get());
    SheetListView_MembersInjector.injectHeadersEnabled(instance, headersEnabledProvider.get());
    SheetListView_MembersInjector.injectSheetTabsEnabled(instance, sheetTabsEnabledProvider.get());
    // injectInitialise comes last, after all ten member values are handed over; an inject call
    // added after it would leave that dependency unset while initialisation runs.
    SheetListView_MembersInjector.injectInitialise(instance);
    return instance;
  }

  /**
   * Static builder taking the same twelve providers; it stores them in a new factory and resolves
   * none of them.
   */
  public static SheetListView_Factory create(Provider<LifecycleOwner> ownerProvider,
      Provider<SheetListViewModel> viewModelProvider,
      Provider<AppCompatActivity> activityProvider, Provider<SheetTabsAdapter> adapterProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider,
      Provider<OlePresenter> olePresenterProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<HeadersEnabled> headersEnabledProvider,
      Provider<SheetTabsEnabled> sheetTabsEnabledProvider) {
    return new SheetListView_Factory(ownerProvider, viewModelProvider, activityProvider, adapterProvider, gridViewManagerProvider, gridViewPresenterProvider, selectionViewProvider, gridLayoutCallbackViewProvider, olePresenterProvider, rangeSelectorModeProvider, headersEnabledProvider, sheetTabsEnabledProvider);
  }

  /**
   * Builds the view with only its two constructor arguments, skipping the ten members and
   * initialisation, so a direct caller must supply those itself.
   */
  public static SheetListView newInstance(LifecycleOwner owner, SheetListViewModel viewModel) {
    return new SheetListView(owner, viewModel);
  }
}
