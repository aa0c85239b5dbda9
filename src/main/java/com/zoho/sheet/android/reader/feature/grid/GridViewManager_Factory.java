/*
 * Builds a GridViewManager in two steps. First, newInstance calls the constructor with the
 * lifecycle owner and view model. Then nine more dependencies are written into its fields through
 * the static setters of GridViewManager_MembersInjector. Eleven providers are held, one per
 * dependency, and each get call asks every provider once. The class never keeps a built
 * GridViewManager, so each get returns a new one.
 */
package com.zoho.sheet.android.reader.feature.grid;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl;
import com.zoho.sheet.android.reader.feature.imageincell.CellImageView;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaBarEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Names the scope annotation on GridViewManager. This metadata changes nothing in get, which
 * creates an object on every call, so any reuse within an activity has to come from the component
 * that wraps this factory.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GridViewManager_Factory implements Factory<GridViewManager> {
  private final Provider<LifecycleOwner> ownerProvider;

  private final Provider<GridViewViewModel> viewModelProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<MultiSelectionMode> multiSelectionModeProvider;

  private final Provider<EditMode> editModeProvider;

  private final Provider<FormulaBarEnabled> formulaBarEnabledProvider;

  private final Provider<GridMetaDataImpl> gridMetaDataProvider;

  private final Provider<RangeSelectorMode> rangeSelectionModeProvider;

  private final Provider<FormulaEditMode> formulaEditModeProvider;

  private final Provider<CellImageView> cellImageViewProvider;

  // Keeps the providers without calling them, so building the factory constructs no dependency.
  // The first two feed the constructor and the other nine feed field setters.
  public GridViewManager_Factory(Provider<LifecycleOwner> ownerProvider,
      Provider<GridViewViewModel> viewModelProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<MultiSelectionMode> multiSelectionModeProvider,
      Provider<EditMode> editModeProvider, Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<GridMetaDataImpl> gridMetaDataProvider,
      Provider<RangeSelectorMode> rangeSelectionModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<CellImageView> cellImageViewProvider) {
    this.ownerProvider = ownerProvider;
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.multiSelectionModeProvider = multiSelectionModeProvider;
    this.editModeProvider = editModeProvider;
    this.formulaBarEnabledProvider = formulaBarEnabledProvider;
    this.gridMetaDataProvider = gridMetaDataProvider;
    this.rangeSelectionModeProvider = rangeSelectionModeProvider;
    this.formulaEditModeProvider = formulaEditModeProvider;
    this.cellImageViewProvider = cellImageViewProvider;
  }

  // Construction happens before any field is set, so inside the GridViewManager constructor the
  // activity, gridViewPresenter, the modes, gridMetaData and cellImageView are still null; only
  // owner and viewModel are usable there. A provider that throws midway leaves a partly filled
  // instance that is never returned.
  @Override
  public GridViewManager get() {
    GridViewManager instance = newInstance(ownerProvider.get(), viewModelProvider.get());
    // Reuses the injector's static setters instead of an injector object, so the fields set here
    // match the list in GridViewManager_MembersInjector.injectMembers.
    GridViewManager_MembersInjector.injectActivity(instance, activityProvider.get());
    GridViewManager_MembersInjector.injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    GridViewManager_MembersInjector.injectMultiSelectionMode(instance, multiSelectionModeProvider.get());
    GridViewManager_MembersInjector.injectEditMode(instance, editModeProvider.get());
    GridViewManager_MembersInjector.injectFormulaBarEnabled(instance, formulaBarEnabledProvider.get());
    GridViewManager_MembersInjector.injectGridMetaData(instance, gridMetaDataProvider.get());
    GridViewManager_MembersInjector.injectRangeSelectionMode(instance, rangeSelectionModeProvider.get());
    GridViewManager_MembersInjector.injectFormulaEditMode(instance, formulaEditModeProvider.get());
    GridViewManager_MembersInjector.injectCellImageView(instance, cellImageViewProvider.get());
    return instance;
  }

  // Equivalent to the constructor, kept static so a component can create the factory from its own
  // providers.
  public static GridViewManager_Factory create(Provider<LifecycleOwner> ownerProvider,
      Provider<GridViewViewModel> viewModelProvider, Provider<AppCompatActivity> activityProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<MultiSelectionMode> multiSelectionModeProvider, Provider<EditMode> editModeProvider,
      Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<GridMetaDataImpl> gridMetaDataProvider,
      Provider<RangeSelectorMode> rangeSelectionModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<CellImageView> cellImageViewProvider) {
    return new GridViewManager_Factory(ownerProvider, viewModelProvider, activityProvider, gridViewPresenterProvider, multiSelectionModeProvider, editModeProvider, formulaBarEnabledProvider, gridMetaDataProvider, rangeSelectionModeProvider, formulaEditModeProvider, cellImageViewProvider);
  }

  // Constructor-only creation: the returned manager has none of the nine injected fields set, so a
  // caller using this directly must inject them, for example with
  // GridViewManager_MembersInjector.injectMembers.
  public static GridViewManager newInstance(LifecycleOwner owner,
      GridViewViewModel viewModel) {
    return new GridViewManager(owner, viewModel);
  }
}
