/*
 * Injects an already-built OfflineSheetListView. It sets the ten base SheetListView fields, runs
 * the base initialise hook, and then runs the offline task-observer hook. It holds only member
 * Providers, with no OfflineReaderActivity or view model, so the instance must arrive already
 * constructed. injectInitTaskObserver is also called by OfflineSheetListView_Factory, which keeps
 * both paths in the same order. Each run asks every Provider again and reruns both hooks.
 */
package com.zoho.sheet.android.offline.feature.sheetlist;

import androidx.appcompat.app.AppCompatActivity;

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

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfflineSheetListView_MembersInjector implements MembersInjector<OfflineSheetListView> {
  // Typed as AppCompatActivity for the base class field, unlike the concrete activity the factory
  // passes to the constructor.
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

  // Ten Providers, stored in the same order injectMembers reads them.
  public OfflineSheetListView_MembersInjector(Provider<AppCompatActivity> activityProvider,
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

  // All arguments are positional and must match the constructor's order.
  public static MembersInjector<OfflineSheetListView> create(
      Provider<AppCompatActivity> activityProvider, Provider<SheetTabsAdapter> adapterProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider,
      Provider<OlePresenter> olePresenterProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<HeadersEnabled> headersEnabledProvider,
      Provider<SheetTabsEnabled> sheetTabsEnabledProvider) {
    return new OfflineSheetListView_MembersInjector(activityProvider, adapterProvider, gridViewManagerProvider, gridViewPresenterProvider, selectionViewProvider, gridLayoutCallbackViewProvider, olePresenterProvider, rangeSelectorModeProvider, headersEnabledProvider, sheetTabsEnabledProvider);
  }

  @Override
  public void injectMembers(OfflineSheetListView instance) {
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
    // Base initialise runs only after every base field has been set.
    SheetListView_MembersInjector.injectInitialise(instance);
    // The observer is attached last, after base setup is complete.
    injectInitTaskObserver(instance);
  }

  // Calls the view's initTaskObserver without passing anything. Both callers invoke it last, so it
  // can rely on the injected fields and on base setup already being done.
  public static void injectInitTaskObserver(OfflineSheetListView offlineSheetListView) {
    offlineSheetListView.initTaskObserver();
  }
}
