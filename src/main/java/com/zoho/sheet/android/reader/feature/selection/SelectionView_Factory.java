/*
 * Creates SelectionView instances in two stages. get passes the lifecycle owner and view model to
 * the constructor, then assigns twelve more dependencies one field at a time through
 * SelectionView_MembersInjector, and ends by calling attachListeners. Each dependency arrives as a
 * javax.inject Provider and is fetched with get only while a SelectionView is being built, once
 * per dependency per instance. The static create and newInstance helpers let other code obtain the
 * factory itself or a bare instance with no injection.
 */
package com.zoho.sheet.android.reader.feature.selection;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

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

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope name recorded here is the activity-level one, unlike the view model factory, which
 * records a view-model scope.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectionView_Factory implements Factory<SelectionView> {
  // Only ownerProvider and viewModelProvider feed the constructor. The other twelve providers are
  // used for field injection after construction.
  private final Provider<LifecycleOwner> ownerProvider;

  private final Provider<SelectionViewModel> viewModelProvider;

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

  // Stores all fourteen providers without calling any of them, so no dependency is created until
  // get runs.
  public SelectionView_Factory(Provider<LifecycleOwner> ownerProvider,
      Provider<SelectionViewModel> viewModelProvider, Provider<AppCompatActivity> activityProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<DragAndDropMode> dragAndDropModeProvider, Provider<ToolbarView> toolbarViewProvider,
      Provider<OlePresenter> olePresenterProvider, Provider<EditMode> editModeProvider,
      Provider<FullscreenMode> fullscreenModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<MultiSelectionMode> multiSelectionModeProvider, Provider<OcrMode> ocrModeProvider) {
    this.ownerProvider = ownerProvider;
    this.viewModelProvider = viewModelProvider;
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

  @Override
  public SelectionView get() {
    // Both constructor dependencies are fetched before the object exists. If either provider
    // throws, get fails without creating a SelectionView.
    SelectionView instance = newInstance(ownerProvider.get(), viewModelProvider.get());
    // Fields are set in the same order that injectMembers uses, with one provider call each. If a
    // provider throws partway through, the partly filled instance is never returned.
    SelectionView_MembersInjector.injectActivity(instance, activityProvider.get());
    SelectionView_MembersInjector.injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    SelectionView_MembersInjector.injectGridViewManager(instance, gridViewManagerProvider.get());
    SelectionView_MembersInjector.injectDragAndDropMode(instance, dragAndDropModeProvider.get());
    SelectionView_MembersInjector.injectToolbarView(instance, toolbarViewProvider.get());
    SelectionView_MembersInjector.injectOlePresenter(instance, olePresenterProvider.get());
    SelectionView_MembersInjector.injectEditMode(instance, editModeProvider.get());
    SelectionView_MembersInjector.injectFullscreenMode(instance, fullscreenModeProvider.get());
    SelectionView_MembersInjector.injectRangeSelectorMode(instance, rangeSelectorModeProvider.get());
    SelectionView_MembersInjector.injectFormulaEditMode(instance, formulaEditModeProvider.get());
    SelectionView_MembersInjector.injectMultiSelectionMode(instance, multiSelectionModeProvider.get());
    SelectionView_MembersInjector.injectOcrMode(instance, ocrModeProvider.get());
    // This runs last, after all twelve field assignments, so attachListeners finds every injected
    // field already set. Moving it earlier would make it run while later fields are still
    // unassigned.
    SelectionView_MembersInjector.injectAttachListeners(instance);
    return instance;
  }

  // Returns a new factory on each call. The factory holds the providers rather than their values,
  // so one factory can build many SelectionViews.
  public static SelectionView_Factory create(Provider<LifecycleOwner> ownerProvider,
      Provider<SelectionViewModel> viewModelProvider, Provider<AppCompatActivity> activityProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<DragAndDropMode> dragAndDropModeProvider, Provider<ToolbarView> toolbarViewProvider,
      Provider<OlePresenter> olePresenterProvider, Provider<EditMode> editModeProvider,
      Provider<FullscreenMode> fullscreenModeProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<MultiSelectionMode> multiSelectionModeProvider, Provider<OcrMode> ocrModeProvider) {
    return new SelectionView_Factory(ownerProvider, viewModelProvider, activityProvider, gridViewPresenterProvider, gridViewManagerProvider, dragAndDropModeProvider, toolbarViewProvider, olePresenterProvider, editModeProvider, fullscreenModeProvider, rangeSelectorModeProvider, formulaEditModeProvider, multiSelectionModeProvider, ocrModeProvider);
  }

  // This only constructs the object: none of the twelve fields is set and attachListeners is not
  // called, so a caller using it directly must do both afterwards, in that order.
  public static SelectionView newInstance(LifecycleOwner owner, SelectionViewModel viewModel) {
    return new SelectionView(owner, viewModel);
  }
}
