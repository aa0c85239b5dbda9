/*
 * Supplies field injection for SheetTabGestureListener. Its eight providers cover every field
 * except the lifecycle owner and view model, which arrive through the constructor. injectMembers
 * fetches each value, assigns it to the matching field, then calls createGestureDetector.
 * SheetTabGestureListener_Factory calls the same static setters one by one after constructing the
 * listener, so both paths set the same fields in the same order.
 */
package com.zoho.sheet.android.reader.feature.sheetlist;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.feature.hyperlink.HrefPopupView;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Records that no qualifiers apply to these dependencies.
 */
@QualifierMetadata
@DaggerGenerated
public final class SheetTabGestureListener_MembersInjector implements MembersInjector<SheetTabGestureListener> {
  /**
   * The field holds a provider rather than a value, so each injectMembers call asks for the
   * activity again; the component decides whether that returns the same object.
   */
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<SheetTabsAdapter> adapterProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<SheetListView> sheetListViewProvider;

  private final Provider<HrefPopupView> hrefPopupViewProvider;

  private final Provider<EditMode> editModeProvider;

  private final Provider<FormulaEditMode> formulaEditModeProvider;

  private final Provider<RangeSelectorMode> rangeSelectorModeProvider;

  /**
   * Stores the eight providers only; none is called until injectMembers.
   */
  public SheetTabGestureListener_MembersInjector(Provider<AppCompatActivity> activityProvider,
      Provider<SheetTabsAdapter> adapterProvider, Provider<Workbook> workbookProvider,
      Provider<SheetListView> sheetListViewProvider,
      Provider<HrefPopupView> hrefPopupViewProvider, Provider<EditMode> editModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider) {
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
   * Used where an existing listener needs its fields filled; the argument order must match the
   * constructor.
   */
  public static MembersInjector<SheetTabGestureListener> create(
      Provider<AppCompatActivity> activityProvider, Provider<SheetTabsAdapter> adapterProvider,
      Provider<Workbook> workbookProvider, Provider<SheetListView> sheetListViewProvider,
      Provider<HrefPopupView> hrefPopupViewProvider, Provider<EditMode> editModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider) {
    return new SheetTabGestureListener_MembersInjector(activityProvider, adapterProvider, workbookProvider, sheetListViewProvider, hrefPopupViewProvider, editModeProvider, formulaEditModeProvider, rangeSelectorModeProvider);
  }

  /**
   * Writes directly to the field named in the annotation, so it works only while
   * SheetTabGestureListener.activity stays visible to this package.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetTabGestureListener.activity")
  public static void injectActivity(SheetTabGestureListener instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetTabGestureListener.adapter")
  public static void injectAdapter(SheetTabGestureListener instance, SheetTabsAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetTabGestureListener.workbook")
  public static void injectWorkbook(SheetTabGestureListener instance, Workbook workbook) {
    instance.workbook = workbook;
  }

  /**
   * Assigns whatever the SheetListView provider returned, with no null check.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetTabGestureListener.sheetListView")
  public static void injectSheetListView(SheetTabGestureListener instance,
      SheetListView sheetListView) {
    instance.sheetListView = sheetListView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetTabGestureListener.hrefPopupView")
  public static void injectHrefPopupView(SheetTabGestureListener instance,
      HrefPopupView hrefPopupView) {
    instance.hrefPopupView = hrefPopupView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetTabGestureListener.editMode")
  public static void injectEditMode(SheetTabGestureListener instance, EditMode editMode) {
    instance.editMode = editMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetTabGestureListener.formulaEditMode")
  public static void injectFormulaEditMode(SheetTabGestureListener instance,
      FormulaEditMode formulaEditMode) {
    instance.formulaEditMode = formulaEditMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.sheetlist.SheetTabGestureListener.rangeSelectorMode")
  public static void injectRangeSelectorMode(SheetTabGestureListener instance,
      RangeSelectorMode rangeSelectorMode) {
    instance.rangeSelectorMode = rangeSelectorMode;
  }

  /**
   * Invokes createGestureDetector on the instance as a separate static method, so the factory can
   * call it after its own field assignments.
   */
  public static void injectCreateGestureDetector(SheetTabGestureListener instance) {
    instance.createGestureDetector();
  }

  /**
   * The eight fields are set first, in declaration order, then createGestureDetector runs, so that
   * method sees every field filled in. The constructor values must already be present, because
   * this injector never sets them.
   */
  @Override
  public void injectMembers(SheetTabGestureListener instance) {
    // A provider that throws partway through leaves the earlier fields assigned and the later ones
    // null, and createGestureDetector is skipped.
    injectActivity(instance, activityProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectWorkbook(instance, workbookProvider.get());
    injectSheetListView(instance, sheetListViewProvider.get());
    injectHrefPopupView(instance, hrefPopupViewProvider.get());
    injectEditMode(instance, editModeProvider.get());
    injectFormulaEditMode(instance, formulaEditModeProvider.get());
    injectRangeSelectorMode(instance, rangeSelectorModeProvider.get());
    // Running injectMembers twice reassigns all eight fields and creates the detector again.
    injectCreateGestureDetector(instance);
  }
}
