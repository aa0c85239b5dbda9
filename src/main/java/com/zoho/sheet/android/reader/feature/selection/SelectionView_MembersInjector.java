/*
 * Fills the injectable fields of an already constructed SelectionView and then starts its
 * listeners. injectMembers fetches one value from each of twelve providers and writes them into
 * the matching fields through the static inject methods. It calls attachListeners only after the
 * last assignment. SelectionView_Factory calls the same static methods in the same order right
 * after construction. In both paths attachListeners must come after every field is set.
 */
package com.zoho.sheet.android.reader.feature.selection;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.ole.OlePresenter;
import com.zoho.sheet.android.reader.feature.stateidentifier.DragAndDropMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FullscreenMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.OcrMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectionView_MembersInjector implements MembersInjector<SelectionView> {
  // There is one provider per injected field. The lifecycle owner and view model are absent
  // because this class never constructs a SelectionView.
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<DragAndDropMode> dragAndDropModeProvider;

  private final Provider<ToolbarView> toolbarViewProvider;

  private final Provider<OlePresenter> olePresenterProvider;

  private final Provider<EditMode> editModeProvider;

  private final Provider<FullscreenMode> fullscreenModeProvider;

  private final Provider<RangeSelectorMode> rangeSelectorModeProvider;

  private final Provider<FormulaEditMode> formulaEditModeProvider;

  private final Provider<MultiSelectionMode> multiSelectionModeProvider;

  private final Provider<OcrMode> ocrModeProvider;

  // Stores the providers only. No value is fetched until injectMembers runs, so the same injector
  // can fill several SelectionView objects, each receiving whatever its providers return at that
  // time.
  public SelectionView_MembersInjector(Provider<AppCompatActivity> activityProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<DragAndDropMode> dragAndDropModeProvider, Provider<ToolbarView> toolbarViewProvider,
      Provider<OlePresenter> olePresenterProvider, Provider<EditMode> editModeProvider,
      Provider<FullscreenMode> fullscreenModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<MultiSelectionMode> multiSelectionModeProvider, Provider<OcrMode> ocrModeProvider) {
    this.activityProvider = activityProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
    this.dragAndDropModeProvider = dragAndDropModeProvider;
    this.toolbarViewProvider = toolbarViewProvider;
    this.olePresenterProvider = olePresenterProvider;
    this.editModeProvider = editModeProvider;
    this.fullscreenModeProvider = fullscreenModeProvider;
    this.rangeSelectorModeProvider = rangeSelectorModeProvider;
    this.formulaEditModeProvider = formulaEditModeProvider;
    this.multiSelectionModeProvider = multiSelectionModeProvider;
    this.ocrModeProvider = ocrModeProvider;
  }

  // Static entry point that wraps the twelve providers in a new injector. Its parameters map one
  // for one onto the constructor's parameters.
  public static MembersInjector<SelectionView> create(
      Provider<AppCompatActivity> activityProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<DragAndDropMode> dragAndDropModeProvider, Provider<ToolbarView> toolbarViewProvider,
      Provider<OlePresenter> olePresenterProvider, Provider<EditMode> editModeProvider,
      Provider<FullscreenMode> fullscreenModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<MultiSelectionMode> multiSelectionModeProvider, Provider<OcrMode> ocrModeProvider) {
    return new SelectionView_MembersInjector(activityProvider, gridViewPresenterProvider, gridViewManagerProvider, dragAndDropModeProvider, toolbarViewProvider, olePresenterProvider, editModeProvider, fullscreenModeProvider, rangeSelectorModeProvider, formulaEditModeProvider, multiSelectionModeProvider, ocrModeProvider);
  }

  // Expects a SelectionView that has already been constructed. Calling this twice on the same
  // object reassigns every field with new provider results and calls attachListeners a second
  // time.
  @Override
  public void injectMembers(SelectionView instance) {
    // The order among these twelve assignments matters only to attachListeners, which runs after
    // all of them.
    injectActivity(instance, activityProvider.get());
    injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    injectGridViewManager(instance, gridViewManagerProvider.get());
    injectDragAndDropMode(instance, dragAndDropModeProvider.get());
    injectToolbarView(instance, toolbarViewProvider.get());
    injectOlePresenter(instance, olePresenterProvider.get());
    injectEditMode(instance, editModeProvider.get());
    injectFullscreenMode(instance, fullscreenModeProvider.get());
    injectRangeSelectorMode(instance, rangeSelectorModeProvider.get());
    injectFormulaEditMode(instance, formulaEditModeProvider.get());
    injectMultiSelectionMode(instance, multiSelectionModeProvider.get());
    injectOcrMode(instance, ocrModeProvider.get());
    // Kept last so that it runs only after every field above has been assigned.
    injectAttachListeners(instance);
  }

  // Each static inject method writes one field directly, the one named in its annotation, so the
  // target field must be reachable from this package.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.selection.SelectionView.activity")
  public static void injectActivity(SelectionView instance, AppCompatActivity activity) {
    // This is a plain assignment with no null check, so a null from the provider is stored as is
    // and overwrites any earlier value.
    instance.activity = activity;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.selection.SelectionView.gridViewPresenter")
  public static void injectGridViewPresenter(SelectionView instance,
      GridViewPresenter gridViewPresenter) {
    // Like the other inject methods, this one replaces the field outright, so the most recent
    // injection wins.
    instance.gridViewPresenter = gridViewPresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.selection.SelectionView.gridViewManager")
  public static void injectGridViewManager(SelectionView instance,
      GridViewManager gridViewManager) {
    instance.gridViewManager = gridViewManager;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.selection.SelectionView.dragAndDropMode")
  public static void injectDragAndDropMode(SelectionView instance,
      DragAndDropMode dragAndDropMode) {
    instance.dragAndDropMode = dragAndDropMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.selection.SelectionView.toolbarView")
  public static void injectToolbarView(SelectionView instance, ToolbarView toolbarView) {
    instance.toolbarView = toolbarView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.selection.SelectionView.olePresenter")
  public static void injectOlePresenter(SelectionView instance, OlePresenter olePresenter) {
    instance.olePresenter = olePresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.selection.SelectionView.editMode")
  public static void injectEditMode(SelectionView instance, EditMode editMode) {
    instance.editMode = editMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.selection.SelectionView.fullscreenMode")
  public static void injectFullscreenMode(SelectionView instance, FullscreenMode fullscreenMode) {
    instance.fullscreenMode = fullscreenMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.selection.SelectionView.rangeSelectorMode")
  public static void injectRangeSelectorMode(SelectionView instance,
      RangeSelectorMode rangeSelectorMode) {
    instance.rangeSelectorMode = rangeSelectorMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.selection.SelectionView.formulaEditMode")
  public static void injectFormulaEditMode(SelectionView instance,
      FormulaEditMode formulaEditMode) {
    instance.formulaEditMode = formulaEditMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.selection.SelectionView.multiSelectionMode")
  public static void injectMultiSelectionMode(SelectionView instance,
      MultiSelectionMode multiSelectionMode) {
    instance.multiSelectionMode = multiSelectionMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.selection.SelectionView.ocrMode")
  public static void injectOcrMode(SelectionView instance, OcrMode ocrMode) {
    instance.ocrMode = ocrMode;
  }

  // This step injects no field: it takes no value and only calls attachListeners, so every call to
  // it runs that method again.
  public static void injectAttachListeners(SelectionView instance) {
    instance.attachListeners();
  }
}
