/*
 * Builds a GridViewPresenter in two stages: the constructor receives the lifecycle owner and view
 * model, then seven more dependencies are written into its fields through the static setters of
 * GridViewPresenter_MembersInjector. Nine providers are held, one per dependency. Each call to
 * get() asks every one of them for a value, so whether objects are shared across calls depends
 * entirely on how those providers are bound. The scope annotation only records the activity scope
 * name; the factory itself keeps no instance between calls.
 */
package com.zoho.sheet.android.reader.feature.grid;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl;
import com.zoho.sheet.android.reader.feature.grid.data.SheetMetaDataImpl;
import com.zoho.sheet.android.reader.feature.imageincell.CellImageView;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.HeadersEnabled;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class GridViewPresenter_Factory implements Factory<GridViewPresenter> {
  /**
   * Only ownerProvider and viewModelProvider feed the constructor; the other seven providers feed
   * field setters after construction.
   */
  private final Provider<LifecycleOwner> ownerProvider;

  private final Provider<GridViewViewModel> viewModelProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<StringBuffer> ridProvider;

  private final Provider<GridMetaDataImpl> gridMetaDataProvider;

  private final Provider<SheetMetaDataImpl> sheetMetaDataProvider;

  private final Provider<HeadersEnabled> headersEnabledProvider;

  private final Provider<FormulaEditMode> formulaEditModeProvider;

  private final Provider<CellImageView> cellImageViewProvider;

  public GridViewPresenter_Factory(Provider<LifecycleOwner> ownerProvider,
      Provider<GridViewViewModel> viewModelProvider, Provider<AppCompatActivity> activityProvider,
      Provider<StringBuffer> ridProvider, Provider<GridMetaDataImpl> gridMetaDataProvider,
      Provider<SheetMetaDataImpl> sheetMetaDataProvider,
      Provider<HeadersEnabled> headersEnabledProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<CellImageView> cellImageViewProvider) {
    this.ownerProvider = ownerProvider;
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
    this.ridProvider = ridProvider;
    this.gridMetaDataProvider = gridMetaDataProvider;
    this.sheetMetaDataProvider = sheetMetaDataProvider;
    this.headersEnabledProvider = headersEnabledProvider;
    this.formulaEditModeProvider = formulaEditModeProvider;
    this.cellImageViewProvider = cellImageViewProvider;
  }

  @Override
  public GridViewPresenter get() {
    // Construction comes first because the setters below need an existing object; until they all
    // run, the seven injected fields of the new presenter still hold their default values.
    GridViewPresenter instance = newInstance(ownerProvider.get(), viewModelProvider.get());
    // Each setter pulls a value from its provider at this moment, and no value is checked for null
    // before it is stored.
    GridViewPresenter_MembersInjector.injectActivity(instance, activityProvider.get());
    GridViewPresenter_MembersInjector.injectRid(instance, ridProvider.get());
    GridViewPresenter_MembersInjector.injectGridMetaData(instance, gridMetaDataProvider.get());
    GridViewPresenter_MembersInjector.injectSheetMetaData(instance, sheetMetaDataProvider.get());
    GridViewPresenter_MembersInjector.injectHeadersEnabled(instance, headersEnabledProvider.get());
    GridViewPresenter_MembersInjector.injectFormulaEditMode(instance, formulaEditModeProvider.get());
    GridViewPresenter_MembersInjector.injectCellImageView(instance, cellImageViewProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the given providers; no provider is called until get()
   * runs.
   */
  public static GridViewPresenter_Factory create(Provider<LifecycleOwner> ownerProvider,
      Provider<GridViewViewModel> viewModelProvider, Provider<AppCompatActivity> activityProvider,
      Provider<StringBuffer> ridProvider, Provider<GridMetaDataImpl> gridMetaDataProvider,
      Provider<SheetMetaDataImpl> sheetMetaDataProvider,
      Provider<HeadersEnabled> headersEnabledProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<CellImageView> cellImageViewProvider) {
    return new GridViewPresenter_Factory(ownerProvider, viewModelProvider, activityProvider, ridProvider, gridMetaDataProvider, sheetMetaDataProvider, headersEnabledProvider, formulaEditModeProvider, cellImageViewProvider);
  }

  /**
   * Takes only the two constructor arguments, so a presenter made here directly has none of its
   * field dependencies set, and the caller must inject those separately.
   */
  public static GridViewPresenter newInstance(LifecycleOwner owner, GridViewViewModel viewModel) {
    return new GridViewPresenter(owner, viewModel);
  }
}
