/*
 * Builds a SearchView from fifteen providers in a fixed sequence. The activity, lifecycle owner
 * and search view model go to the constructor, and eleven more values are then set as fields
 * through SearchView_MembersInjector. Next initView is invoked, and last an on-tap listener is set
 * up, with a SelectionView passed in as an argument. The fields cover the OLE and grid presenters,
 * the toolbar, the function bar, the grid manager, the multi-range selection pieces and three
 * state identifier values. Providers are only stored at construction, and each get resolves them
 * anew.
 */
package com.zoho.sheet.android.reader.feature.search;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.multirange.MultiRangeSelectionView;
import com.zoho.sheet.android.reader.feature.ole.OlePresenter;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.stateidentifier.FindMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaBarEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.HardKeyEventHandlingEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode;
import com.zoho.sheet.android.reader.feature.statusbar.FunctionBarView;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope name is only recorded, and get caches nothing, so each call returns a new SearchView.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ReaderViewScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchView_Factory implements Factory<SearchView> {
  // Used once per get as the first constructor argument, and not set as a field afterwards.
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<LifecycleOwner> ownerProvider;

  private final Provider<SearchViewModel> viewModelProvider;

  private final Provider<StringBuffer> ridProvider;

  private final Provider<OlePresenter> olePresenterProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<ToolbarView> toolbarViewProvider;

  // Supplies a MultiSelectionMode and feeds injectMultiRangeSelectorMode, while the next field
  // supplies a MultiRangeSelectionView for injectMultiSelectionView; match them by type when
  // reordering arguments.
  private final Provider<MultiSelectionMode> multiRangeSelectorModeProvider;

  private final Provider<MultiRangeSelectionView> multiSelectionViewProvider;

  private final Provider<FunctionBarView> functionBarViewProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  // FindMode, FormulaBarEnabled and HardKeyEventHandlingEnabled are injected back to back just
  // before initView, so all three are set when it runs.
  private final Provider<FindMode> findModeProvider;

  private final Provider<FormulaBarEnabled> formulaBarEnabledProvider;

  private final Provider<HardKeyEventHandlingEnabled> hardKeyEventHandlingEnabledProvider;

  // Unlike the eleven field providers, its value is never assigned to a field here and is only
  // passed to injectInitOnTapListener.
  private final Provider<SelectionView> selectionViewProvider;

  public SearchView_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<LifecycleOwner> ownerProvider, Provider<SearchViewModel> viewModelProvider,
      Provider<StringBuffer> ridProvider, Provider<OlePresenter> olePresenterProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<ToolbarView> toolbarViewProvider,
      Provider<MultiSelectionMode> multiRangeSelectorModeProvider,
      Provider<MultiRangeSelectionView> multiSelectionViewProvider,
      Provider<FunctionBarView> functionBarViewProvider,
      Provider<GridViewManager> gridViewManagerProvider, Provider<FindMode> findModeProvider,
      Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<HardKeyEventHandlingEnabled> hardKeyEventHandlingEnabledProvider,
      Provider<SelectionView> selectionViewProvider) {
    this.activityProvider = activityProvider;
    this.ownerProvider = ownerProvider;
    this.viewModelProvider = viewModelProvider;
    this.ridProvider = ridProvider;
    this.olePresenterProvider = olePresenterProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.toolbarViewProvider = toolbarViewProvider;
    this.multiRangeSelectorModeProvider = multiRangeSelectorModeProvider;
    this.multiSelectionViewProvider = multiSelectionViewProvider;
    this.functionBarViewProvider = functionBarViewProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
    this.findModeProvider = findModeProvider;
    this.formulaBarEnabledProvider = formulaBarEnabledProvider;
    this.hardKeyEventHandlingEnabledProvider = hardKeyEventHandlingEnabledProvider;
    this.selectionViewProvider = selectionViewProvider;
  }

  @Override
  public SearchView get() {
    // Only three values reach the constructor, so the SearchView constructor cannot use rid or any
    // of the fields injected below.
    SearchView instance = newInstance(activityProvider.get(), ownerProvider.get(), viewModelProvider.get());
    SearchView_MembersInjector.injectRid(instance, ridProvider.get());
    SearchView_MembersInjector.injectOlePresenter(instance, olePresenterProvider.get());
    SearchView_MembersInjector.injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    SearchView_MembersInjector.injectToolbarView(instance, toolbarViewProvider.get());
    SearchView_MembersInjector.injectMultiRangeSelectorMode(instance, multiRangeSelectorModeProvider.get());
    SearchView_MembersInjector.injectMultiSelectionView(instance, multiSelectionViewProvider.get());
    SearchView_MembersInjector.injectFunctionBarView(instance, functionBarViewProvider.get());
    SearchView_MembersInjector.injectGridViewManager(instance, gridViewManagerProvider.get());
    SearchView_MembersInjector.injectFindMode(instance, findModeProvider.get());
    SearchView_MembersInjector.injectFormulaBarEnabled(instance, formulaBarEnabledProvider.get());
    SearchView_MembersInjector.injectHardKeyEventHandlingEnabled(instance, hardKeyEventHandlingEnabledProvider.get());
    // Runs after all eleven field assignments, so initView sees every injected field set; moving
    // it earlier would run it on a partly built view.
    SearchView_MembersInjector.injectInitView(instance);
    // Comes after initView, and the SelectionView is fetched only here, as the last provider
    // called.
    SearchView_MembersInjector.injectInitOnTapListener(instance, selectionViewProvider.get());
    return instance;
  }

  // Only wraps the constructor, and none of the fifteen providers is called until get.
  public static SearchView_Factory create(Provider<AppCompatActivity> activityProvider,
      Provider<LifecycleOwner> ownerProvider, Provider<SearchViewModel> viewModelProvider,
      Provider<StringBuffer> ridProvider, Provider<OlePresenter> olePresenterProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<ToolbarView> toolbarViewProvider,
      Provider<MultiSelectionMode> multiRangeSelectorModeProvider,
      Provider<MultiRangeSelectionView> multiSelectionViewProvider,
      Provider<FunctionBarView> functionBarViewProvider,
      Provider<GridViewManager> gridViewManagerProvider, Provider<FindMode> findModeProvider,
      Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<HardKeyEventHandlingEnabled> hardKeyEventHandlingEnabledProvider,
      Provider<SelectionView> selectionViewProvider) {
    return new SearchView_Factory(activityProvider, ownerProvider, viewModelProvider, ridProvider, olePresenterProvider, gridViewPresenterProvider, toolbarViewProvider, multiRangeSelectorModeProvider, multiSelectionViewProvider, functionBarViewProvider, gridViewManagerProvider, findModeProvider, formulaBarEnabledProvider, hardKeyEventHandlingEnabledProvider, selectionViewProvider);
  }

  // Returns a view with only its constructor arguments set, leaving rid, the other ten fields,
  // initView and the tap listener setup to the caller, in that order.
  public static SearchView newInstance(AppCompatActivity activity, LifecycleOwner owner,
      SearchViewModel viewModel) {
    return new SearchView(activity, owner, viewModel);
  }
}
