/*
 * Sets the fourteen injected fields of a GridLayoutCallbackView: the activity, the grid manager
 * and presenter, the selection view, the toolbar view, the OLE presenter, seven state-mode objects
 * and the rid buffer. The constructor, or create, keeps one javax.inject Provider per field, and
 * nothing is obtained until injectMembers runs. injectMembers then asks each provider for one
 * value and passes it to the matching static setter, which writes the field directly. The static
 * setters can also be called alone, one field at a time, without a MembersInjector instance.
 */
package com.zoho.sheet.android.reader.feature.grid;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.reader.feature.ole.OlePresenter;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.stateidentifier.DragAndDropMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FindMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.OcrMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * Lists javax.inject.Named as the qualifier type in use; among the setters below, only injectRid
 * carries it.
 */
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GridLayoutCallbackView_MembersInjector implements MembersInjector<GridLayoutCallbackView> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  // Supplies the StringBuffer bound under the name rid, not just any StringBuffer binding; see the
  // Named annotation on injectRid.
  private final Provider<StringBuffer> ridProvider;

  private final Provider<MultiSelectionMode> multiSelectionModeProvider;

  private final Provider<SelectionView> selectionViewProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<DragAndDropMode> dragAndDropModeProvider;

  private final Provider<FindMode> findModeProvider;

  private final Provider<RangeSelectorMode> rangeSelectorModeProvider;

  private final Provider<FormulaEditMode> formulaEditModeProvider;

  private final Provider<ToolbarView> toolbarViewProvider;

  private final Provider<OcrMode> ocrModeProvider;

  private final Provider<EditMode> editModeProvider;

  private final Provider<OlePresenter> olePresenterProvider;

  // Only stores the providers, so no dependency is built here. None is checked for null, so a null
  // provider shows up as a NullPointerException on its get call inside injectMembers, after the
  // earlier fields have already been set.
  public GridLayoutCallbackView_MembersInjector(Provider<AppCompatActivity> activityProvider,
      Provider<GridViewManager> gridViewManagerProvider, Provider<StringBuffer> ridProvider,
      Provider<MultiSelectionMode> multiSelectionModeProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<DragAndDropMode> dragAndDropModeProvider, Provider<FindMode> findModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider, Provider<ToolbarView> toolbarViewProvider,
      Provider<OcrMode> ocrModeProvider, Provider<EditMode> editModeProvider,
      Provider<OlePresenter> olePresenterProvider) {
    this.activityProvider = activityProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
    this.ridProvider = ridProvider;
    this.multiSelectionModeProvider = multiSelectionModeProvider;
    this.selectionViewProvider = selectionViewProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.dragAndDropModeProvider = dragAndDropModeProvider;
    this.findModeProvider = findModeProvider;
    this.rangeSelectorModeProvider = rangeSelectorModeProvider;
    this.formulaEditModeProvider = formulaEditModeProvider;
    this.toolbarViewProvider = toolbarViewProvider;
    this.ocrModeProvider = ocrModeProvider;
    this.editModeProvider = editModeProvider;
    this.olePresenterProvider = olePresenterProvider;
  }

  // Static entry point with the same parameter list as the constructor, returned as the
  // MembersInjector interface. Each parameter has a distinct type, so a misordered argument fails
  // to compile instead of crossing fields.
  public static MembersInjector<GridLayoutCallbackView> create(
      Provider<AppCompatActivity> activityProvider,
      Provider<GridViewManager> gridViewManagerProvider, Provider<StringBuffer> ridProvider,
      Provider<MultiSelectionMode> multiSelectionModeProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<DragAndDropMode> dragAndDropModeProvider, Provider<FindMode> findModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider, Provider<ToolbarView> toolbarViewProvider,
      Provider<OcrMode> ocrModeProvider, Provider<EditMode> editModeProvider,
      Provider<OlePresenter> olePresenterProvider) {
    return new GridLayoutCallbackView_MembersInjector(activityProvider, gridViewManagerProvider, ridProvider, multiSelectionModeProvider, selectionViewProvider, gridViewPresenterProvider, dragAndDropModeProvider, findModeProvider, rangeSelectorModeProvider, formulaEditModeProvider, toolbarViewProvider, ocrModeProvider, editModeProvider, olePresenterProvider);
  }

  // Injects in the fixed order of the field declarations and calls get once per provider on every
  // call, so a second injectMembers on the same view fetches all fourteen values again and
  // overwrites the fields. Whether get returns a shared or a fresh object depends on the binding's
  // scope in the component, not on this class. If a provider throws, fields set before it keep
  // their new values and later ones keep their old ones.
  @Override
  public void injectMembers(GridLayoutCallbackView instance) {
    // Nothing here depends on this order, because each setter only assigns its own field.
    injectActivity(instance, activityProvider.get());
    injectGridViewManager(instance, gridViewManagerProvider.get());
    // The field receives the reference returned by the provider, not a copy, so a later edit to
    // that buffer by any other holder of it is seen through this view's rid field.
    injectRid(instance, ridProvider.get());
    injectMultiSelectionMode(instance, multiSelectionModeProvider.get());
    injectSelectionView(instance, selectionViewProvider.get());
    injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    injectDragAndDropMode(instance, dragAndDropModeProvider.get());
    injectFindMode(instance, findModeProvider.get());
    injectRangeSelectorMode(instance, rangeSelectorModeProvider.get());
    injectFormulaEditMode(instance, formulaEditModeProvider.get());
    injectToolbarView(instance, toolbarViewProvider.get());
    injectOcrMode(instance, ocrModeProvider.get());
    injectEditMode(instance, editModeProvider.get());
    injectOlePresenter(instance, olePresenterProvider.get());
  }

  // Each static setter assigns straight to the field, so these GridLayoutCallbackView fields must
  // stay non-private and writable from this package. The annotation string names the target field
  // and must follow a rename.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView.activity")
  public static void injectActivity(GridLayoutCallbackView instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView.gridViewManager")
  public static void injectGridViewManager(GridLayoutCallbackView instance,
      GridViewManager gridViewManager) {
    instance.gridViewManager = gridViewManager;
  }

  // The Named qualifier repeated on the setter marks which binding a caller must pass when
  // injecting this one field by hand.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView.rid")
  @Named("rid")
  public static void injectRid(GridLayoutCallbackView instance, StringBuffer rid) {
    instance.rid = rid;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView.multiSelectionMode")
  public static void injectMultiSelectionMode(GridLayoutCallbackView instance,
      MultiSelectionMode multiSelectionMode) {
    instance.multiSelectionMode = multiSelectionMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView.selectionView")
  public static void injectSelectionView(GridLayoutCallbackView instance,
      SelectionView selectionView) {
    instance.selectionView = selectionView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView.gridViewPresenter")
  public static void injectGridViewPresenter(GridLayoutCallbackView instance,
      GridViewPresenter gridViewPresenter) {
    instance.gridViewPresenter = gridViewPresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView.dragAndDropMode")
  public static void injectDragAndDropMode(GridLayoutCallbackView instance,
      DragAndDropMode dragAndDropMode) {
    instance.dragAndDropMode = dragAndDropMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView.findMode")
  public static void injectFindMode(GridLayoutCallbackView instance, FindMode findMode) {
    instance.findMode = findMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView.rangeSelectorMode")
  public static void injectRangeSelectorMode(GridLayoutCallbackView instance,
      RangeSelectorMode rangeSelectorMode) {
    instance.rangeSelectorMode = rangeSelectorMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView.formulaEditMode")
  public static void injectFormulaEditMode(GridLayoutCallbackView instance,
      FormulaEditMode formulaEditMode) {
    instance.formulaEditMode = formulaEditMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView.toolbarView")
  public static void injectToolbarView(GridLayoutCallbackView instance, ToolbarView toolbarView) {
    instance.toolbarView = toolbarView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView.ocrMode")
  public static void injectOcrMode(GridLayoutCallbackView instance, OcrMode ocrMode) {
    instance.ocrMode = ocrMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView.editMode")
  public static void injectEditMode(GridLayoutCallbackView instance, EditMode editMode) {
    instance.editMode = editMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView.olePresenter")
  public static void injectOlePresenter(GridLayoutCallbackView instance,
      OlePresenter olePresenter) {
    instance.olePresenter = olePresenter;
  }
}
