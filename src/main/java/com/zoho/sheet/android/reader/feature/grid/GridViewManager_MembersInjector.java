/*
 * Sets the nine injected fields of an existing GridViewManager: the activity, the grid presenter,
 * grid metadata, the cell image view, the formulaBarEnabled object and four state-mode objects.
 * The lifecycle owner and view model are not among them, because they come through the
 * constructor, and gridViewLayout is filled separately by GridViewManagerBinder. injectMembers
 * takes one value from each provider and passes it to a static setter. GridViewManager_Factory
 * calls those same setters directly after construction, so both paths write the same fields in the
 * same order.
 */
package com.zoho.sheet.android.reader.feature.grid;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl;
import com.zoho.sheet.android.reader.feature.imageincell.CellImageView;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaBarEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * The qualifier list is empty, so no field here uses a qualifier, unlike the rid field of
 * GridLayoutCallbackView.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@QualifierMetadata
public final class GridViewManager_MembersInjector implements MembersInjector<GridViewManager> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<MultiSelectionMode> multiSelectionModeProvider;

  private final Provider<EditMode> editModeProvider;

  private final Provider<FormulaBarEnabled> formulaBarEnabledProvider;

  // Keyed on the concrete GridMetaDataImpl type, so only a binding for exactly that type satisfies
  // it.
  private final Provider<GridMetaDataImpl> gridMetaDataProvider;

  private final Provider<RangeSelectorMode> rangeSelectionModeProvider;

  private final Provider<FormulaEditMode> formulaEditModeProvider;

  private final Provider<CellImageView> cellImageViewProvider;

  // Stores the providers only. A null one is not caught here; it fails as a NullPointerException
  // on its get call inside injectMembers.
  public GridViewManager_MembersInjector(Provider<AppCompatActivity> activityProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<MultiSelectionMode> multiSelectionModeProvider,
      Provider<EditMode> editModeProvider, Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<GridMetaDataImpl> gridMetaDataProvider,
      Provider<RangeSelectorMode> rangeSelectionModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<CellImageView> cellImageViewProvider) {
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

  // Static creation with the constructor's parameters, returned as the MembersInjector interface.
  public static MembersInjector<GridViewManager> create(
      Provider<AppCompatActivity> activityProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<MultiSelectionMode> multiSelectionModeProvider,
      Provider<EditMode> editModeProvider, Provider<FormulaBarEnabled> formulaBarEnabledProvider,
      Provider<GridMetaDataImpl> gridMetaDataProvider,
      Provider<RangeSelectorMode> rangeSelectionModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<CellImageView> cellImageViewProvider) {
    return new GridViewManager_MembersInjector(activityProvider, gridViewPresenterProvider, multiSelectionModeProvider, editModeProvider, formulaBarEnabledProvider, gridMetaDataProvider, rangeSelectionModeProvider, formulaEditModeProvider, cellImageViewProvider);
  }

  // Each call fetches all nine values again and overwrites the fields, so running it on a manager
  // already built by GridViewManager_Factory replaces what the factory set. If one get throws, the
  // earlier fields hold new values and the later ones keep their old values.
  @Override
  public void injectMembers(GridViewManager instance) {
    injectActivity(instance, activityProvider.get());
    injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    injectMultiSelectionMode(instance, multiSelectionModeProvider.get());
    injectEditMode(instance, editModeProvider.get());
    injectFormulaBarEnabled(instance, formulaBarEnabledProvider.get());
    injectGridMetaData(instance, gridMetaDataProvider.get());
    injectRangeSelectionMode(instance, rangeSelectionModeProvider.get());
    injectFormulaEditMode(instance, formulaEditModeProvider.get());
    injectCellImageView(instance, cellImageViewProvider.get());
  }

  // The setters assign directly, so these GridViewManager fields must remain writable from this
  // package. The annotation string names the field and has to match it after a rename.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridViewManager.activity")
  public static void injectActivity(GridViewManager instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridViewManager.gridViewPresenter")
  public static void injectGridViewPresenter(GridViewManager instance, GridViewPresenter gridViewPresenter) {
    instance.gridViewPresenter = gridViewPresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridViewManager.multiSelectionMode")
  public static void injectMultiSelectionMode(GridViewManager instance,
      MultiSelectionMode multiSelectionMode) {
    instance.multiSelectionMode = multiSelectionMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridViewManager.editMode")
  public static void injectEditMode(GridViewManager instance, EditMode editMode) {
    instance.editMode = editMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridViewManager.formulaBarEnabled")
  public static void injectFormulaBarEnabled(GridViewManager instance,
      FormulaBarEnabled formulaBarEnabled) {
    instance.formulaBarEnabled = formulaBarEnabled;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridViewManager.gridMetaData")
  public static void injectGridMetaData(GridViewManager instance, GridMetaDataImpl gridMetaData) {
    instance.gridMetaData = gridMetaData;
  }

  // The parameter and field are named rangeSelectionMode while the type is RangeSelectorMode, and
  // the annotation string must use the field name, not the type name.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridViewManager.rangeSelectionMode")
  public static void injectRangeSelectionMode(GridViewManager instance,
      RangeSelectorMode rangeSelectionMode) {
    instance.rangeSelectionMode = rangeSelectionMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridViewManager.formulaEditMode")
  public static void injectFormulaEditMode(GridViewManager instance,
      FormulaEditMode formulaEditMode) {
    instance.formulaEditMode = formulaEditMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridViewManager.cellImageView")
  public static void injectCellImageView(GridViewManager instance, CellImageView cellImageView) {
    // Both injectMembers and the factory call this last, so the other eight fields are already set
    // when cellImageView is assigned.
    instance.cellImageView = cellImageView;
  }
}
