/*
 * Builds SheetTabGestureListener objects for the component. get passes the lifecycle owner and
 * view model to the constructor, fills eight more fields through the static setters of
 * SheetTabGestureListener_MembersInjector, and finally calls createGestureDetector. Each get call
 * creates a new object; any reuse within the reader view scope is handled by the component, as the
 * scope annotation records. The split between constructor and field dependencies follows the
 * listener's constructor, which takes only the two values passed to newInstance.
 */
package com.zoho.sheet.android.reader.feature.sheetlist;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.feature.hyperlink.HrefPopupView;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records that this binding belongs to the reader view scope and uses no qualifiers.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ReaderViewScope")
@QualifierMetadata
@DaggerGenerated
public final class SheetTabGestureListener_Factory implements Factory<SheetTabGestureListener> {
  /**
   * The first two providers feed the constructor; the other eight feed field injection in get.
   */
  private final Provider<LifecycleOwner> ownerProvider;

  private final Provider<SheetListViewModel> viewModelProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<SheetTabsAdapter> adapterProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<SheetListView> sheetListViewProvider;

  private final Provider<HrefPopupView> hrefPopupViewProvider;

  private final Provider<EditMode> editModeProvider;

  private final Provider<FormulaEditMode> formulaEditModeProvider;

  private final Provider<RangeSelectorMode> rangeSelectorModeProvider;

  public SheetTabGestureListener_Factory(Provider<LifecycleOwner> ownerProvider,
      Provider<SheetListViewModel> viewModelProvider,
      Provider<AppCompatActivity> activityProvider, Provider<SheetTabsAdapter> adapterProvider,
      Provider<Workbook> workbookProvider, Provider<SheetListView> sheetListViewProvider,
      Provider<HrefPopupView> hrefPopupViewProvider, Provider<EditMode> editModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider) {
    this.ownerProvider = ownerProvider;
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
    this.adapterProvider = adapterProvider;
    this.workbookProvider = workbookProvider;
    this.sheetListViewProvider = sheetListViewProvider;
    this.hrefPopupViewProvider = hrefPopupViewProvider;
    this.editModeProvider = editModeProvider;
    this.formulaEditModeProvider = formulaEditModeProvider;
    this.rangeSelectorModeProvider = rangeSelectorModeProvider;
  }

  /**
   * The order is construction first, then all eight fields, then createGestureDetector, so that
   * method runs only after every field holds a value.
   */
  @Override
  public SheetTabGestureListener get() {
    // Both constructor providers are called before any field provider, so a failure here means no
    // field values are fetched at all.
    SheetTabGestureListener instance = newInstance(ownerProvider.get(), viewModelProvider.get());
    SheetTabGestureListener_MembersInjector.injectActivity(instance, activityProvider.get());
    SheetTabGestureListener_MembersInjector.injectAdapter(instance, adapterProvider.get());
    SheetTabGestureListener_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    SheetTabGestureListener_MembersInjector.injectSheetListView(instance, sheetListViewProvider.get());
    SheetTabGestureListener_MembersInjector.injectHrefPopupView(instance, hrefPopupViewProvider.get());
    SheetTabGestureListener_MembersInjector.injectEditMode(instance, editModeProvider.get());
    SheetTabGestureListener_MembersInjector.injectFormulaEditMode(instance, formulaEditModeProvider.get());
    SheetTabGestureListener_MembersInjector.injectRangeSelectorMode(instance, rangeSelectorModeProvider.get());
    // This call comes after the last field is set; placing it earlier would run it while some
    // fields are still null.
    SheetTabGestureListener_MembersInjector.injectCreateGestureDetector(instance);
    return instance;
  }

  /**
   * The component uses this static entry to wire the factory; the providers are stored, not
   * called, so nothing is built until get.
   */
  public static SheetTabGestureListener_Factory create(
      Provider<LifecycleOwner> ownerProvider, Provider<SheetListViewModel> viewModelProvider,
      Provider<AppCompatActivity> activityProvider, Provider<SheetTabsAdapter> adapterProvider,
      Provider<Workbook> workbookProvider, Provider<SheetListView> sheetListViewProvider,
      Provider<HrefPopupView> hrefPopupViewProvider, Provider<EditMode> editModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider) {
    return new SheetTabGestureListener_Factory(ownerProvider, viewModelProvider, activityProvider, adapterProvider, workbookProvider, sheetListViewProvider, hrefPopupViewProvider, editModeProvider, formulaEditModeProvider, rangeSelectorModeProvider);
  }

  /**
   * This is a plain constructor call with no field injection, so an object made here still needs
   * its fields set and createGestureDetector run before it is fully set up.
   */
  public static SheetTabGestureListener newInstance(LifecycleOwner owner,
      SheetListViewModel viewModel) {
    return new SheetTabGestureListener(owner, viewModel);
  }
}
