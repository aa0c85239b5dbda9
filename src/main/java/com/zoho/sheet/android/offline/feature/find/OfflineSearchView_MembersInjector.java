/*
 * Fills the dependencies of an OfflineSearchView that already exists: injectMembers sets the
 * inherited search-view members through SearchView_MembersInjector, then the two offline-only
 * fields, and finally calls initView. The public static helpers for the two fields and for
 * initView are also called directly by OfflineSearchView_Factory, so both paths share one way of
 * assigning these fields. The injector holds fourteen providers and reads each once per
 * injectMembers call; it never creates the view itself.
 */
package com.zoho.sheet.android.offline.feature.find;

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

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Carries no scope metadata; it works only on instances passed to it and keeps no state apart from
 * its providers.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfflineSearchView_MembersInjector implements MembersInjector<OfflineSearchView> {
  // The provider list matches the factory's fields minus the three constructor dependencies
  // (activity, lifecycle owner and view model), since those are fixed before injection starts.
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

  // Parameter order is positional and must stay in step with create and with the order used in
  // injectMembers.
  public OfflineSearchView_MembersInjector(Provider<StringBuffer> ridProvider,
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

  // Returns the MembersInjector interface, so callers depend only on injectMembers and not on this
  // concrete class.
  public static MembersInjector<OfflineSearchView> create(Provider<StringBuffer> ridProvider,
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
    return new OfflineSearchView_MembersInjector(ridProvider, olePresenterProvider, gridViewPresenterProvider, toolbarViewProvider, multiRangeSelectorModeProvider, multiSelectionViewProvider, functionBarViewProvider, gridViewManagerProvider, findModeProvider, formulaBarEnabledProvider, hardKeyEventHandlingEnabledProvider, selectionViewProvider, offlineToolBarViewProvider, advancedSearchViewProvider);
  }

  // Calling this more than once on the same instance replaces each injected value and runs
  // initView again, since nothing here tracks earlier injection.
  @Override
  public void injectMembers(OfflineSearchView instance) {
    // Base-class members come first so the subclass fields and initView see a fully populated
    // SearchView part.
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
    // This call passes a SelectionView to the tap-listener initialisation method rather than
    // assigning a field.
    SearchView_MembersInjector.injectInitOnTapListener(instance, selectionViewProvider.get());
    // The offline fields are set after the base members and before initView, the same order the
    // factory uses.
    injectOfflineToolBarView(instance, offlineToolBarViewProvider.get());
    injectAdvancedSearchView(instance, advancedSearchViewProvider.get());
    // Must stay the final step: initView depends on nothing being injected later, and moving it up
    // would run it with some fields still empty.
    injectInitView(instance);
  }

  // The signature annotation names the exact field written, so the dependency graph can tie this
  // helper to OfflineSearchView.offlineToolBarView.
  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.find.OfflineSearchView.offlineToolBarView")
  public static void injectOfflineToolBarView(OfflineSearchView instance,
      OfflineToolBarView offlineToolBarView) {
    // Direct field assignment requires the field to be non-private, which works here because both
    // classes share one package.
    instance.offlineToolBarView = offlineToolBarView;
  }

  // Same pattern as the toolbar helper: a static, direct write to a package-visible field named in
  // the annotation.
  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.find.OfflineSearchView.advancedSearchView")
  public static void injectAdvancedSearchView(OfflineSearchView instance,
      OfflineAdvanceSearchView advancedSearchView) {
    instance.advancedSearchView = advancedSearchView;
  }

  // Has no field-signature annotation because it invokes a method on the view instead of setting a
  // field.
  public static void injectInitView(OfflineSearchView instance) {
    instance.initView();
  }
}
