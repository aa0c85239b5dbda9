/*
 * Builds a fully wired OfflineSearchView on each get() call in three stages: it constructs the
 * view from the activity, lifecycle owner and view model, then fills the inherited search-view
 * dependencies through SearchView_MembersInjector, then the offline-only fields through
 * OfflineSearchView_MembersInjector. The last stage ends by calling the view's initView hook, so
 * initialisation always runs after every field and injection method has been applied. The
 * seventeen providers are held unchanged from construction onward, and every get() pulls a value
 * from each of them.
 */
package com.zoho.sheet.android.offline.feature.find;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.offline.feature.toolbar.OfflineToolBarView;
import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.multirange.MultiRangeSelectionView;
import com.zoho.sheet.android.reader.feature.ole.OlePresenter;
import com.zoho.sheet.android.reader.feature.search.SearchView_MembersInjector;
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
 * The scope annotation only records metadata for the dependency graph; this factory keeps no
 * cached instance, so each get() call yields a new OfflineSearchView.
 */
@ScopeMetadata("com.zoho.sheet.android.di.OfflineViewScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfflineSearchView_Factory implements Factory<OfflineSearchView> {
  // Of the provider fields, only the first three feed the constructor; the rest are consumed after
  // construction by member-injection calls in get().
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  private final Provider<OfflineSearchViewModel> viewModelProvider;

  // The rid dependency is supplied as a StringBuffer and passed on unchanged to
  // SearchView_MembersInjector.injectRid.
  private final Provider<StringBuffer> ridProvider;

  private final Provider<OlePresenter> olePresenterProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<ToolbarView> toolbarViewProvider;

  private final Provider<MultiSelectionMode> multiRangeSelectorModeProvider;

  private final Provider<MultiRangeSelectionView> multiSelectionViewProvider;

  private final Provider<FunctionBarView> functionBarViewProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<FindMode> findModeProvider;

  private final Provider<FormulaBarEnabled> formulaBarEnabledProvider;

  private final Provider<HardKeyEventHandlingEnabled> hardKeyEventHandlingEnabledProvider;

  private final Provider<SelectionView> selectionViewProvider;

  private final Provider<OfflineToolBarView> offlineToolBarViewProvider;

  private final Provider<OfflineAdvanceSearchView> advancedSearchViewProvider;

  // Parameter order must match create and the order in which the graph supplies providers, because
  // every parameter is a Provider and several positions could be swapped without a type error
  // where generic types coincide.
  public OfflineSearchView_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider,
      Provider<OfflineSearchViewModel> viewModelProvider, Provider<StringBuffer> ridProvider,
      Provider<OlePresenter> olePresenterProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider, Provider<ToolbarView> toolbarViewProvider,
      Provider<MultiSelectionMode> multiRangeSelectorModeProvider,
      Provider<MultiRangeSelectionView> multiSelectionViewProvider,
      Provider<FunctionBarView> functionBarViewProvider,
      Provider<GridViewManager> gridViewManagerProvider, Provider<FindMode> findModeProvider,
      Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<HardKeyEventHandlingEnabled> hardKeyEventHandlingEnabledProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<OfflineToolBarView> offlineToolBarViewProvider,
      Provider<OfflineAdvanceSearchView> advancedSearchViewProvider) {
    this.activityProvider = activityProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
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
    this.offlineToolBarViewProvider = offlineToolBarViewProvider;
    this.advancedSearchViewProvider = advancedSearchViewProvider;
  }

  // Control runs in a fixed order: constructor, then inherited member injection, then offline
  // member injection, then initView.
  @Override
  public OfflineSearchView get() {
    // Only activity, lifecycle owner and view model are constructor arguments, so the view must
    // not rely on any injected field while its constructor runs; those fields are still unset at
    // that point.
    OfflineSearchView instance = newInstance(activityProvider.get(), lifecycleOwnerProvider.get(), viewModelProvider.get());
    // The inherited SearchView dependencies go in first, ahead of the offline-specific ones, so
    // the subclass fields and initView can build on a fully populated base view.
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
    // Unlike the neighbouring calls, this one takes a SelectionView and goes to a method named for
    // initialising a tap listener, not for setting a field of the same name.
    SearchView_MembersInjector.injectInitOnTapListener(instance, selectionViewProvider.get());
    // These two calls reuse the public static helpers of the members injector, so the factory and
    // that injector assign the offline fields the same way.
    OfflineSearchView_MembersInjector.injectOfflineToolBarView(instance, offlineToolBarViewProvider.get());
    OfflineSearchView_MembersInjector.injectAdvancedSearchView(instance, advancedSearchViewProvider.get());
    // initView is called last on purpose: by then both offline fields and all inherited members
    // are set, so moving this call earlier would run it against unset fields.
    OfflineSearchView_MembersInjector.injectInitView(instance);
    return instance;
  }

  // Static entry point used to build the factory from the graph's providers; it only forwards all
  // seventeen to the constructor and fetches no provider values itself.
  public static OfflineSearchView_Factory create(Provider<AppCompatActivity> activityProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider,
      Provider<OfflineSearchViewModel> viewModelProvider, Provider<StringBuffer> ridProvider,
      Provider<OlePresenter> olePresenterProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider, Provider<ToolbarView> toolbarViewProvider,
      Provider<MultiSelectionMode> multiRangeSelectorModeProvider,
      Provider<MultiRangeSelectionView> multiSelectionViewProvider,
      Provider<FunctionBarView> functionBarViewProvider,
      Provider<GridViewManager> gridViewManagerProvider, Provider<FindMode> findModeProvider,
      Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<HardKeyEventHandlingEnabled> hardKeyEventHandlingEnabledProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<OfflineToolBarView> offlineToolBarViewProvider,
      Provider<OfflineAdvanceSearchView> advancedSearchViewProvider) {
    return new OfflineSearchView_Factory(activityProvider, lifecycleOwnerProvider, viewModelProvider, ridProvider, olePresenterProvider, gridViewPresenterProvider, toolbarViewProvider, multiRangeSelectorModeProvider, multiSelectionViewProvider, functionBarViewProvider, gridViewManagerProvider, findModeProvider, formulaBarEnabledProvider, hardKeyEventHandlingEnabledProvider, selectionViewProvider, offlineToolBarViewProvider, advancedSearchViewProvider);
  }

  // Exposed so callers can run the plain constructor with already obtained values, skipping all
  // member injection and the initView call.
  public static OfflineSearchView newInstance(AppCompatActivity activity,
      LifecycleOwner lifecycleOwner, OfflineSearchViewModel viewModel) {
    return new OfflineSearchView(activity, lifecycleOwner, viewModel);
  }
}
