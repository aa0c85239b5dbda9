/*
 * Creates an OfflineSheetListView for Dagger. The activity and view model are passed to its
 * constructor, and ten further dependencies are then set through SheetListView_MembersInjector.
 * After the base fields are in place, the base initialise hook runs, and the offline view's task
 * observer is attached last. The activity is requested twice: as OfflineReaderActivity for the
 * constructor and as AppCompatActivity for the base field. These come from two separate Providers,
 * and nothing here requires them to return the same object.
 */
package com.zoho.sheet.android.offline.feature.sheetlist;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.offline.OfflineReaderActivity;
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView;
import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.ole.OlePresenter;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView_MembersInjector;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetTabsAdapter;
import com.zoho.sheet.android.reader.feature.stateidentifier.HeadersEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.SheetTabsEnabled;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope annotation names OfflineViewScope as metadata only. This class caches nothing and
 * builds a new view on each get().
 */
@ScopeMetadata("com.zoho.sheet.android.di.OfflineViewScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfflineSheetListView_Factory implements Factory<OfflineSheetListView> {
  // Typed as the concrete offline activity. This Provider feeds only the constructor.
  private final Provider<OfflineReaderActivity> activityProvider;

  private final Provider<OfflineSheetListViewModel> viewModelProvider;

  // A separate Provider for the base class's activity field. It is read in get() after
  // construction.
  private final Provider<AppCompatActivity> appCompatActivityProvider;

  private final Provider<SheetTabsAdapter> adapterProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<SelectionView> selectionViewProvider;

  private final Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider;

  private final Provider<OlePresenter> olePresenterProvider;

  private final Provider<RangeSelectorMode> rangeSelectorModeProvider;

  private final Provider<HeadersEnabled> headersEnabledProvider;

  private final Provider<SheetTabsEnabled> sheetTabsEnabledProvider;

  public OfflineSheetListView_Factory(Provider<OfflineReaderActivity> activityProvider,
      Provider<OfflineSheetListViewModel> viewModelProvider,
      Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<SheetTabsAdapter> adapterProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider,
      Provider<OlePresenter> olePresenterProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<HeadersEnabled> headersEnabledProvider,
      Provider<SheetTabsEnabled> sheetTabsEnabledProvider) {
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
    this.appCompatActivityProvider = appCompatActivityProvider;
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
  public OfflineSheetListView get() {
    // The constructor needs the activity and view model before anything else, so those two
    // Providers are asked first. Obtaining the view model may itself run that object's whole
    // injection sequence.
    OfflineSheetListView instance = newInstance(activityProvider.get(), viewModelProvider.get());
    SheetListView_MembersInjector.injectActivity(instance, appCompatActivityProvider.get());
    SheetListView_MembersInjector.injectAdapter(instance, adapterProvider.get());
    SheetListView_MembersInjector.injectGridViewManager(instance, gridViewManagerProvider.get());
    SheetListView_MembersInjector.injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    SheetListView_MembersInjector.injectSelectionView(instance, selectionViewProvider.get());
    SheetListView_MembersInjector.injectGridLayoutCallbackView(instance, gridLayoutCallbackViewProvider.get());
    SheetListView_MembersInjector.injectOlePresenter(instance, olePresenterProvider.get());
    SheetListView_MembersInjector.injectRangeSelectorMode(instance, rangeSelectorModeProvider.get());
    SheetListView_MembersInjector.injectHeadersEnabled(instance, headersEnabledProvider.get());
    SheetListView_MembersInjector.injectSheetTabsEnabled(instance, sheetTabsEnabledProvider.get());
    // injectInitialise follows all ten base injections, so base setup sees every collaborator.
    SheetListView_MembersInjector.injectInitialise(instance);
    // The task observer is attached last, after base setup. Nothing in the base injection chain
    // calls it.
    OfflineSheetListView_MembersInjector.injectInitTaskObserver(instance);
    return instance;
  }

  // Twelve positional arguments: the two constructor Providers come first, then the ten member
  // Providers in the order get() uses them.
  public static OfflineSheetListView_Factory create(Provider<OfflineReaderActivity> activityProvider,
      Provider<OfflineSheetListViewModel> viewModelProvider,
      Provider<AppCompatActivity> appCompatActivityProvider,
      Provider<SheetTabsAdapter> adapterProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider,
      Provider<OlePresenter> olePresenterProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<HeadersEnabled> headersEnabledProvider,
      Provider<SheetTabsEnabled> sheetTabsEnabledProvider) {
    return new OfflineSheetListView_Factory(activityProvider, viewModelProvider, appCompatActivityProvider, adapterProvider, gridViewManagerProvider, gridViewPresenterProvider, selectionViewProvider, gridLayoutCallbackViewProvider, olePresenterProvider, rangeSelectorModeProvider, headersEnabledProvider, sheetTabsEnabledProvider);
  }

  // Builds the view from constructor arguments only. No member fields are set and no hooks are run
  // here.
  public static OfflineSheetListView newInstance(OfflineReaderActivity activity,
      OfflineSheetListViewModel viewModel) {
    return new OfflineSheetListView(activity, viewModel);
  }
}
