/*
 * Builds a fully wired OfflineSheetTabGestureListener for Dagger. get() first constructs the
 * listener with a lifecycle owner and a view model. It then fills the remaining dependencies
 * through static field setters and calls createGestureDetector as the last step. Fields set
 * through SheetTabGestureListener_MembersInjector come first, then the offline-only field through
 * OfflineSheetTabGestureListener_MembersInjector, the same order that class's injectMembers uses.
 * Each Provider is stored unchanged and asked once per get() call; whether that yields a shared or
 * a fresh object depends on how it is bound.
 */
package com.zoho.sheet.android.offline.feature.sheetlist;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.feature.hyperlink.HrefPopupView;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetTabGestureListener_MembersInjector;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetTabsAdapter;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope name is recorded only as metadata; nothing in this class caches the listener, so each
 * get() call returns a new object.
 */
@ScopeMetadata("com.zoho.sheet.android.di.OfflineViewScope")
@QualifierMetadata
@DaggerGenerated
public final class OfflineSheetTabGestureListener_Factory implements Factory<OfflineSheetTabGestureListener> {
  /**
   * lifecycleOwnerProvider and viewModelProvider feed the constructor; the other nine providers
   * feed fields that are set after construction.
   */
  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  private final Provider<OfflineSheetListViewModel> viewModelProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<SheetTabsAdapter> adapterProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<SheetListView> sheetListViewProvider;

  private final Provider<HrefPopupView> hrefPopupViewProvider;

  private final Provider<EditMode> editModeProvider;

  private final Provider<FormulaEditMode> formulaEditModeProvider;

  private final Provider<RangeSelectorMode> rangeSelectorModeProvider;

  /**
   * The only provider for a field set through OfflineSheetTabGestureListener_MembersInjector; the
   * eight before it target fields set through SheetTabGestureListener_MembersInjector.
   */
  private final Provider<OfflineSheetListView> offlineSheetListViewProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public OfflineSheetTabGestureListener_Factory(
      Provider<LifecycleOwner> lifecycleOwnerProvider,
      Provider<OfflineSheetListViewModel> viewModelProvider,
      Provider<AppCompatActivity> activityProvider, Provider<SheetTabsAdapter> adapterProvider,
      Provider<Workbook> workbookProvider, Provider<SheetListView> sheetListViewProvider,
      Provider<HrefPopupView> hrefPopupViewProvider, Provider<EditMode> editModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<OfflineSheetListView> offlineSheetListViewProvider) {
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
    this.adapterProvider = adapterProvider;
    this.workbookProvider = workbookProvider;
    this.sheetListViewProvider = sheetListViewProvider;
    this.hrefPopupViewProvider = hrefPopupViewProvider;
    this.editModeProvider = editModeProvider;
    this.formulaEditModeProvider = formulaEditModeProvider;
    this.rangeSelectorModeProvider = rangeSelectorModeProvider;
    this.offlineSheetListViewProvider = offlineSheetListViewProvider;
  }

  @Override
  public OfflineSheetTabGestureListener get() {
    // The constructor must run first because every field setter below needs an existing instance;
    // the lifecycle owner and view model reach the listener only through this call.
    OfflineSheetTabGestureListener instance = newInstance(lifecycleOwnerProvider.get(), viewModelProvider.get());
    // Fields handled by SheetTabGestureListener_MembersInjector are set before the
    // offline-specific one, matching the order in injectMembers.
    SheetTabGestureListener_MembersInjector.injectActivity(instance, activityProvider.get());
    SheetTabGestureListener_MembersInjector.injectAdapter(instance, adapterProvider.get());
    SheetTabGestureListener_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    SheetTabGestureListener_MembersInjector.injectSheetListView(instance, sheetListViewProvider.get());
    SheetTabGestureListener_MembersInjector.injectHrefPopupView(instance, hrefPopupViewProvider.get());
    SheetTabGestureListener_MembersInjector.injectEditMode(instance, editModeProvider.get());
    SheetTabGestureListener_MembersInjector.injectFormulaEditMode(instance, formulaEditModeProvider.get());
    SheetTabGestureListener_MembersInjector.injectRangeSelectorMode(instance, rangeSelectorModeProvider.get());
    OfflineSheetTabGestureListener_MembersInjector.injectOfflineSheetListView(instance, offlineSheetListViewProvider.get());
    // Runs last, after all nine fields above are assigned, so createGestureDetector sees every
    // injected value; moving it earlier would run it before those fields are injected.
    OfflineSheetTabGestureListener_MembersInjector.injectCreateGestureDetector(instance);
    return instance;
  }

  /**
   * Static entry point that only wraps the providers, equivalent to calling the constructor.
   */
  public static OfflineSheetTabGestureListener_Factory create(
      Provider<LifecycleOwner> lifecycleOwnerProvider,
      Provider<OfflineSheetListViewModel> viewModelProvider,
      Provider<AppCompatActivity> activityProvider, Provider<SheetTabsAdapter> adapterProvider,
      Provider<Workbook> workbookProvider, Provider<SheetListView> sheetListViewProvider,
      Provider<HrefPopupView> hrefPopupViewProvider, Provider<EditMode> editModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<OfflineSheetListView> offlineSheetListViewProvider) {
    return new OfflineSheetTabGestureListener_Factory(lifecycleOwnerProvider, viewModelProvider, activityProvider, adapterProvider, workbookProvider, sheetListViewProvider, hrefPopupViewProvider, editModeProvider, formulaEditModeProvider, rangeSelectorModeProvider, offlineSheetListViewProvider);
  }

  /**
   * Uses only the two constructor dependencies; a listener made directly through this method has
   * no fields injected and no createGestureDetector call from this class.
   */
  public static OfflineSheetTabGestureListener newInstance(LifecycleOwner lifecycleOwner,
      OfflineSheetListViewModel viewModel) {
    return new OfflineSheetTabGestureListener(lifecycleOwner, viewModel);
  }
}
