/*
 * Creates GridLayoutCallbackView objects for Dagger. The lifecycle owner and view model go through
 * the constructor, then fourteen fields are set one by one from their providers through the static
 * methods of GridLayoutCallbackView_MembersInjector. The factory holds sixteen providers and reads
 * none of them until get() runs, so the bindings can be wired before any dependency exists. Each
 * call to get() reads every provider once and returns a new view. Whether the injected
 * collaborators are shared between views depends on how each provider is bound, not on this class.
 */
package com.zoho.sheet.android.reader.feature.grid;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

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

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.ReaderViewScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GridLayoutCallbackView_Factory implements Factory<GridLayoutCallbackView> {
  // Supplies the constructor's first argument, read only when get() builds a view.
  private final Provider<LifecycleOwner> ownerProvider;

  // Supplies the view model passed to the constructor. That model's own factory in this package
  // sets its workbook field on each model it builds.
  private final Provider<GridLayoutCallbackViewModel> viewModelProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  // Provides the StringBuffer stored in the rid field. The buffer is mutable and kept by
  // reference, so changes made to it elsewhere are visible through the view.
  private final Provider<StringBuffer> ridProvider;

  // The mode providers below each feed one field of the same type. The factory only passes their
  // values along and never reads their state.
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

  // Only stores the providers. Nothing is created or looked up here, so a provider that would fail
  // goes unnoticed until get() runs.
  public GridLayoutCallbackView_Factory(Provider<LifecycleOwner> ownerProvider,
      Provider<GridLayoutCallbackViewModel> viewModelProvider,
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
    this.ownerProvider = ownerProvider;
    this.viewModelProvider = viewModelProvider;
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

  @Override
  public GridLayoutCallbackView get() {
    // The constructor runs before any field write, so the view already holds its owner and view
    // model when the setters below run.
    GridLayoutCallbackView instance = newInstance(ownerProvider.get(), viewModelProvider.get());
    // Fields are written one at a time in a fixed order. If any provider throws, get() ends and
    // the half-filled view is never returned.
    GridLayoutCallbackView_MembersInjector.injectActivity(instance, activityProvider.get());
    GridLayoutCallbackView_MembersInjector.injectGridViewManager(instance, gridViewManagerProvider.get());
    GridLayoutCallbackView_MembersInjector.injectRid(instance, ridProvider.get());
    GridLayoutCallbackView_MembersInjector.injectMultiSelectionMode(instance, multiSelectionModeProvider.get());
    GridLayoutCallbackView_MembersInjector.injectSelectionView(instance, selectionViewProvider.get());
    GridLayoutCallbackView_MembersInjector.injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    GridLayoutCallbackView_MembersInjector.injectDragAndDropMode(instance, dragAndDropModeProvider.get());
    GridLayoutCallbackView_MembersInjector.injectFindMode(instance, findModeProvider.get());
    GridLayoutCallbackView_MembersInjector.injectRangeSelectorMode(instance, rangeSelectorModeProvider.get());
    GridLayoutCallbackView_MembersInjector.injectFormulaEditMode(instance, formulaEditModeProvider.get());
    GridLayoutCallbackView_MembersInjector.injectToolbarView(instance, toolbarViewProvider.get());
    GridLayoutCallbackView_MembersInjector.injectOcrMode(instance, ocrModeProvider.get());
    GridLayoutCallbackView_MembersInjector.injectEditMode(instance, editModeProvider.get());
    // Unlike CellContentView's factory, no init method is called after the fields, so the view
    // gets no callback once they are all set.
    GridLayoutCallbackView_MembersInjector.injectOlePresenter(instance, olePresenterProvider.get());
    return instance;
  }

  // Static entry point that builds the factory from its sixteen providers. It only forwards them
  // to the constructor.
  public static GridLayoutCallbackView_Factory create(Provider<LifecycleOwner> ownerProvider,
      Provider<GridLayoutCallbackViewModel> viewModelProvider,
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
    return new GridLayoutCallbackView_Factory(ownerProvider, viewModelProvider, activityProvider, gridViewManagerProvider, ridProvider, multiSelectionModeProvider, selectionViewProvider, gridViewPresenterProvider, dragAndDropModeProvider, findModeProvider, rangeSelectorModeProvider, formulaEditModeProvider, toolbarViewProvider, ocrModeProvider, editModeProvider, olePresenterProvider);
  }

  // Constructs a view from its constructor arguments only. All fourteen injected fields stay at
  // their defaults until the factory or an injector sets them.
  public static GridLayoutCallbackView newInstance(LifecycleOwner owner,
      GridLayoutCallbackViewModel viewModel) {
    return new GridLayoutCallbackView(owner, viewModel);
  }
}
