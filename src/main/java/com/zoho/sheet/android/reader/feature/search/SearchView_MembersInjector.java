/*
 * Fills a SearchView's dependencies for Dagger. It keeps twelve providers; injectMembers asks each
 * for its value once per call, writes eleven of them straight into SearchView fields, then runs
 * initView() and finally initOnTapListener() with the SelectionView from the twelfth provider. The
 * static inject methods each perform one of these steps and can be called on their own. Because
 * they assign fields directly, those SearchView fields must be visible from this package.
 */
package com.zoho.sheet.android.reader.feature.search;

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

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * The qualifier metadata lists javax.inject.Named because one dependency, rid, is qualified by
 * name.
 */
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchView_MembersInjector implements MembersInjector<SearchView> {
  // Supplies the StringBuffer qualified as @Named("rid"); the qualifier is what separates it from
  // any other StringBuffer binding.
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

  // Unlike the other providers, this value is never written to a field; it is only handed to
  // initOnTapListener.
  private final Provider<SelectionView> selectionViewProvider;

  // Only stores the providers; nothing is fetched until injectMembers, so a provider that fails
  // only fails then.
  public SearchView_MembersInjector(Provider<StringBuffer> ridProvider,
      Provider<OlePresenter> olePresenterProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<ToolbarView> toolbarViewProvider,
      Provider<MultiSelectionMode> multiRangeSelectorModeProvider,
      Provider<MultiRangeSelectionView> multiSelectionViewProvider,
      Provider<FunctionBarView> functionBarViewProvider,
      Provider<GridViewManager> gridViewManagerProvider, Provider<FindMode> findModeProvider,
      Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<HardKeyEventHandlingEnabled> hardKeyEventHandlingEnabledProvider,
      Provider<SelectionView> selectionViewProvider) {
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

  // Static equivalent of the constructor with the same parameter order; it adds no checks or
  // caching.
  public static MembersInjector<SearchView> create(Provider<StringBuffer> ridProvider,
      Provider<OlePresenter> olePresenterProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<ToolbarView> toolbarViewProvider,
      Provider<MultiSelectionMode> multiRangeSelectorModeProvider,
      Provider<MultiRangeSelectionView> multiSelectionViewProvider,
      Provider<FunctionBarView> functionBarViewProvider,
      Provider<GridViewManager> gridViewManagerProvider, Provider<FindMode> findModeProvider,
      Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<HardKeyEventHandlingEnabled> hardKeyEventHandlingEnabledProvider,
      Provider<SelectionView> selectionViewProvider) {
    return new SearchView_MembersInjector(ridProvider, olePresenterProvider, gridViewPresenterProvider, toolbarViewProvider, multiRangeSelectorModeProvider, multiSelectionViewProvider, functionBarViewProvider, gridViewManagerProvider, findModeProvider, formulaBarEnabledProvider, hardKeyEventHandlingEnabledProvider, selectionViewProvider);
  }

  // Each get() runs on every call, so whether the SearchView receives a shared or a new object
  // depends on how each binding is scoped, not on this class. If a provider throws partway, the
  // fields assigned before it stay set.
  @Override
  public void injectMembers(SearchView instance) {
    injectRid(instance, ridProvider.get());
    injectOlePresenter(instance, olePresenterProvider.get());
    injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    injectToolbarView(instance, toolbarViewProvider.get());
    injectMultiRangeSelectorMode(instance, multiRangeSelectorModeProvider.get());
    injectMultiSelectionView(instance, multiSelectionViewProvider.get());
    injectFunctionBarView(instance, functionBarViewProvider.get());
    injectGridViewManager(instance, gridViewManagerProvider.get());
    injectFindMode(instance, findModeProvider.get());
    injectFormulaBarEnabled(instance, formulaBarEnabledProvider.get());
    injectHardKeyEventHandlingEnabled(instance, hardKeyEventHandlingEnabledProvider.get());
    // initView runs only after all eleven fields are assigned, so it can read any of them; moving
    // it earlier would let it see unset fields.
    injectInitView(instance);
    // The SelectionView is fetched last, after initView, and passed as an argument rather than
    // kept by the injector.
    injectInitOnTapListener(instance, selectionViewProvider.get());
  }

  // Assigns the rid field directly; the caller must supply the StringBuffer bound under that name.
  @Named("rid")
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.search.SearchView.rid")
  public static void injectRid(SearchView instance, StringBuffer rid) {
    instance.rid = rid;
  }

  // Each of these setters writes one field with no null check, so whatever its provider returns is
  // stored as is.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.search.SearchView.olePresenter")
  public static void injectOlePresenter(SearchView instance, OlePresenter olePresenter) {
    instance.olePresenter = olePresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.search.SearchView.gridViewPresenter")
  public static void injectGridViewPresenter(SearchView instance,
      GridViewPresenter gridViewPresenter) {
    instance.gridViewPresenter = gridViewPresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.search.SearchView.toolbarView")
  public static void injectToolbarView(SearchView instance, ToolbarView toolbarView) {
    instance.toolbarView = toolbarView;
  }

  // The field is named multiRangeSelectorMode but holds a MultiSelectionMode; the parameter type,
  // not the name, decides which binding fills it.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.search.SearchView.multiRangeSelectorMode")
  public static void injectMultiRangeSelectorMode(SearchView instance,
      MultiSelectionMode multiRangeSelectorMode) {
    instance.multiRangeSelectorMode = multiRangeSelectorMode;
  }

  // multiSelectionView receives a MultiRangeSelectionView, distinct from the SelectionView used
  // for the tap listener.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.search.SearchView.multiSelectionView")
  public static void injectMultiSelectionView(SearchView instance,
      MultiRangeSelectionView multiSelectionView) {
    instance.multiSelectionView = multiSelectionView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.search.SearchView.functionBarView")
  public static void injectFunctionBarView(SearchView instance, FunctionBarView functionBarView) {
    instance.functionBarView = functionBarView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.search.SearchView.gridViewManager")
  public static void injectGridViewManager(SearchView instance, GridViewManager gridViewManager) {
    instance.gridViewManager = gridViewManager;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.search.SearchView.findMode")
  public static void injectFindMode(SearchView instance, FindMode findMode) {
    instance.findMode = findMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.search.SearchView.formulaBarEnabled")
  public static void injectFormulaBarEnabled(SearchView instance,
      FormulaBarEnabled formulaBarEnabled) {
    instance.formulaBarEnabled = formulaBarEnabled;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.search.SearchView.hardKeyEventHandlingEnabled")
  public static void injectHardKeyEventHandlingEnabled(SearchView instance,
      HardKeyEventHandlingEnabled hardKeyEventHandlingEnabled) {
    instance.hardKeyEventHandlingEnabled = hardKeyEventHandlingEnabled;
  }

  // Method injection with no arguments: it needs no provider and only calls initView on the
  // instance.
  public static void injectInitView(SearchView instance) {
    instance.initView();
  }

  // Method injection: SearchView decides what to keep from the SelectionView, and the injector
  // holds no reference to it.
  public static void injectInitOnTapListener(SearchView instance, SelectionView selectionView) {
    instance.initOnTapListener(selectionView);
  }
}
