/*
 * Fills the field dependencies of a GridViewPresenter that already exists. injectMembers pulls one
 * value from each of seven providers and hands it to a matching static setter, which assigns it
 * straight to the presenter's field. GridViewPresenter_Factory calls the same static setters
 * directly after it runs the constructor. Because the setters write the fields from another class,
 * those fields on GridViewPresenter must stay non-private and keep their names and types. Each
 * @InjectedFieldSignature names the field its setter targets, and the class-level qualifier
 * annotation records that javax.inject.Named is used among them.
 */
package com.zoho.sheet.android.reader.feature.grid;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl;
import com.zoho.sheet.android.reader.feature.grid.data.SheetMetaDataImpl;
import com.zoho.sheet.android.reader.feature.imageincell.CellImageView;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.HeadersEnabled;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class GridViewPresenter_MembersInjector implements MembersInjector<GridViewPresenter> {
  /**
   * One provider per injected field, in the same order the setters run in injectMembers.
   */
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<StringBuffer> ridProvider;

  private final Provider<GridMetaDataImpl> gridMetaDataProvider;

  private final Provider<SheetMetaDataImpl> sheetMetaDataProvider;

  private final Provider<HeadersEnabled> headersEnabledProvider;

  private final Provider<FormulaEditMode> formulaEditModeProvider;

  private final Provider<CellImageView> cellImageViewProvider;

  public GridViewPresenter_MembersInjector(Provider<AppCompatActivity> activityProvider,
      Provider<StringBuffer> ridProvider, Provider<GridMetaDataImpl> gridMetaDataProvider,
      Provider<SheetMetaDataImpl> sheetMetaDataProvider,
      Provider<HeadersEnabled> headersEnabledProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<CellImageView> cellImageViewProvider) {
    this.activityProvider = activityProvider;
    this.ridProvider = ridProvider;
    this.gridMetaDataProvider = gridMetaDataProvider;
    this.sheetMetaDataProvider = sheetMetaDataProvider;
    this.headersEnabledProvider = headersEnabledProvider;
    this.formulaEditModeProvider = formulaEditModeProvider;
    this.cellImageViewProvider = cellImageViewProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on injectMembers and not
   * on this class.
   */
  public static MembersInjector<GridViewPresenter> create(
      Provider<AppCompatActivity> activityProvider, Provider<StringBuffer> ridProvider,
      Provider<GridMetaDataImpl> gridMetaDataProvider,
      Provider<SheetMetaDataImpl> sheetMetaDataProvider,
      Provider<HeadersEnabled> headersEnabledProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<CellImageView> cellImageViewProvider) {
    return new GridViewPresenter_MembersInjector(activityProvider, ridProvider, gridMetaDataProvider, sheetMetaDataProvider, headersEnabledProvider, formulaEditModeProvider, cellImageViewProvider);
  }

  @Override
  public void injectMembers(GridViewPresenter instance) {
    // Order here matches GridViewPresenter_Factory.get(): activity, rid, grid metadata, sheet
    // metadata, headers flag, formula-edit mode, cell image view. Calling injectMembers a second
    // time overwrites every field with whatever the providers return at that point.
    injectActivity(instance, activityProvider.get());
    injectRid(instance, ridProvider.get());
    injectGridMetaData(instance, gridMetaDataProvider.get());
    injectSheetMetaData(instance, sheetMetaDataProvider.get());
    injectHeadersEnabled(instance, headersEnabledProvider.get());
    injectFormulaEditMode(instance, formulaEditModeProvider.get());
    injectCellImageView(instance, cellImageViewProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridViewPresenter.activity")
  public static void injectActivity(GridViewPresenter instance, AppCompatActivity activity) {
    // Plain field assignment with no null check; a null from the provider is stored as is.
    instance.activity = activity;
  }

  /**
   * The rid qualifier picks which StringBuffer binding is used, so an unqualified StringBuffer
   * binding would not be supplied here; the buffer reference itself is stored, not a copy of its
   * text.
   */
  @Named("rid")
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridViewPresenter.rid")
  public static void injectRid(GridViewPresenter instance, StringBuffer rid) {
    instance.rid = rid;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridViewPresenter.gridMetaData")
  public static void injectGridMetaData(GridViewPresenter instance, GridMetaDataImpl gridMetaData) {
    instance.gridMetaData = gridMetaData;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridViewPresenter.sheetMetaData")
  public static void injectSheetMetaData(GridViewPresenter instance,
      SheetMetaDataImpl sheetMetaData) {
    instance.sheetMetaData = sheetMetaData;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridViewPresenter.headersEnabled")
  public static void injectHeadersEnabled(GridViewPresenter instance,
      HeadersEnabled headersEnabled) {
    instance.headersEnabled = headersEnabled;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridViewPresenter.formulaEditMode")
  public static void injectFormulaEditMode(GridViewPresenter instance,
      FormulaEditMode formulaEditMode) {
    instance.formulaEditMode = formulaEditMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridViewPresenter.cellImageView")
  public static void injectCellImageView(GridViewPresenter instance, CellImageView cellImageView) {
    instance.cellImageView = cellImageView;
  }
}
