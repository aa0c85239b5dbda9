/*
 * Injects dependencies into an OfflineSheetTabGestureListener that already exists, through
 * injectMembers. It also exposes the offline-specific setters as static methods that
 * OfflineSheetTabGestureListener_Factory calls. Eight fields are set through
 * SheetTabGestureListener_MembersInjector, then offlineSheetListView directly, and
 * createGestureDetector is invoked last. Unlike the factory, no constructor is involved here, so
 * the lifecycle owner and view model are not touched.
 */
package com.zoho.sheet.android.offline.feature.sheetlist;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.feature.hyperlink.HrefPopupView;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetTabGestureListener_MembersInjector;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetTabsAdapter;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class OfflineSheetTabGestureListener_MembersInjector implements MembersInjector<OfflineSheetTabGestureListener> {
  /**
   * Providers for the same nine field dependencies the factory uses; the two constructor-only
   * dependencies have no provider here.
   */
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<SheetTabsAdapter> adapterProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<SheetListView> sheetListViewProvider;

  private final Provider<HrefPopupView> hrefPopupViewProvider;

  private final Provider<EditMode> editModeProvider;

  private final Provider<FormulaEditMode> formulaEditModeProvider;

  private final Provider<RangeSelectorMode> rangeSelectorModeProvider;

  private final Provider<OfflineSheetListView> offlineSheetListViewProvider;

  /**
   * Keeps the providers unread until injectMembers runs.
   */
  public OfflineSheetTabGestureListener_MembersInjector(
      Provider<AppCompatActivity> activityProvider, Provider<SheetTabsAdapter> adapterProvider,
      Provider<Workbook> workbookProvider, Provider<SheetListView> sheetListViewProvider,
      Provider<HrefPopupView> hrefPopupViewProvider, Provider<EditMode> editModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<OfflineSheetListView> offlineSheetListViewProvider) {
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

  /**
   * Static shortcut returning the injector typed as MembersInjector.
   */
  public static MembersInjector<OfflineSheetTabGestureListener> create(
      Provider<AppCompatActivity> activityProvider, Provider<SheetTabsAdapter> adapterProvider,
      Provider<Workbook> workbookProvider, Provider<SheetListView> sheetListViewProvider,
      Provider<HrefPopupView> hrefPopupViewProvider, Provider<EditMode> editModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<OfflineSheetListView> offlineSheetListViewProvider) {
    return new OfflineSheetTabGestureListener_MembersInjector(activityProvider, adapterProvider, workbookProvider, sheetListViewProvider, hrefPopupViewProvider, editModeProvider, formulaEditModeProvider, rangeSelectorModeProvider, offlineSheetListViewProvider);
  }

  @Override
  public void injectMembers(OfflineSheetTabGestureListener instance) {
    SheetTabGestureListener_MembersInjector.injectActivity(instance, activityProvider.get());
    SheetTabGestureListener_MembersInjector.injectAdapter(instance, adapterProvider.get());
    SheetTabGestureListener_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    SheetTabGestureListener_MembersInjector.injectSheetListView(instance, sheetListViewProvider.get());
    SheetTabGestureListener_MembersInjector.injectHrefPopupView(instance, hrefPopupViewProvider.get());
    SheetTabGestureListener_MembersInjector.injectEditMode(instance, editModeProvider.get());
    SheetTabGestureListener_MembersInjector.injectFormulaEditMode(instance, formulaEditModeProvider.get());
    SheetTabGestureListener_MembersInjector.injectRangeSelectorMode(instance, rangeSelectorModeProvider.get());
    // The offline-only field follows the SheetTabGestureListener fields, matching the factory's
    // order.
    injectOfflineSheetListView(instance, offlineSheetListViewProvider.get());
    // Last step, so createGestureDetector runs with all nine fields already set.
    injectCreateGestureDetector(instance);
  }

  /**
   * Writes the field directly, so offlineSheetListView must be visible from this package; the
   * annotation names the target field for Dagger.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.sheetlist.OfflineSheetTabGestureListener.offlineSheetListView")
  public static void injectOfflineSheetListView(OfflineSheetTabGestureListener instance,
      OfflineSheetListView offlineSheetListView) {
    instance.offlineSheetListView = offlineSheetListView;
  }

  /**
   * Takes no dependency and only triggers createGestureDetector on the given instance, which is
   * why it must come after the field setters.
   */
  public static void injectCreateGestureDetector(OfflineSheetTabGestureListener instance) {
    instance.createGestureDetector();
  }
}
