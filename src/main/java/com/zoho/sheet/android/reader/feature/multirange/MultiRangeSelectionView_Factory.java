/*
 * Creates a MultiRangeSelectionView in two stages. First the constructor receives the lifecycle
 * owner and the view model. Then the members injector's static helpers set eight fields and run
 * two setup methods. The eight fields are activity, resource id, grid view manager, the three mode
 * objects, OLE presenter and function bar. The fixed order ensures all eight are set before
 * attachListeners and initOnTapListener are called. The scope annotation names the activity scope
 * under which the graph keeps this binding.
 */
package com.zoho.sheet.android.reader.feature.multirange;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.ole.OlePresenter;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode;
import com.zoho.sheet.android.reader.feature.statusbar.FunctionBarView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class MultiRangeSelectionView_Factory implements Factory<MultiRangeSelectionView> {
  private final Provider<LifecycleOwner> ownerProvider;

  private final Provider<MultiRangeSelectionViewModel> viewModelProvider;

  private final Provider<AppCompatActivity> activityProvider;

  /**
   * Supplies the StringBuffer bound under the name rid. The name qualifier is declared on the
   * members injector's setter, and the graph must pass the matching binding here.
   */
  private final Provider<StringBuffer> resourceIdProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<MultiSelectionMode> multiSelectionModeProvider;

  private final Provider<FormulaEditMode> formulaEditModeProvider;

  private final Provider<OlePresenter> olePresenterProvider;

  private final Provider<EditMode> editModeProvider;

  private final Provider<FunctionBarView> functionBarViewProvider;

  private final Provider<SelectionView> selectionViewProvider;

  public MultiRangeSelectionView_Factory(Provider<LifecycleOwner> ownerProvider,
      Provider<MultiRangeSelectionViewModel> viewModelProvider,
      Provider<AppCompatActivity> activityProvider, Provider<StringBuffer> resourceIdProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<MultiSelectionMode> multiSelectionModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<OlePresenter> olePresenterProvider, Provider<EditMode> editModeProvider,
      Provider<FunctionBarView> functionBarViewProvider,
      Provider<SelectionView> selectionViewProvider) {
    this.ownerProvider = ownerProvider;
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
    this.resourceIdProvider = resourceIdProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
    this.multiSelectionModeProvider = multiSelectionModeProvider;
    this.formulaEditModeProvider = formulaEditModeProvider;
    this.olePresenterProvider = olePresenterProvider;
    this.editModeProvider = editModeProvider;
    this.functionBarViewProvider = functionBarViewProvider;
    this.selectionViewProvider = selectionViewProvider;
  }

  @Override
  public MultiRangeSelectionView get() {
    // The owner and view model are fetched before any other provider. If either fails, creation
    // stops before any field is touched.
    MultiRangeSelectionView instance = newInstance(ownerProvider.get(), viewModelProvider.get());
    // Fields are set in the same order as in the members injector's injectMembers, so both ways of
    // building the view behave alike.
    MultiRangeSelectionView_MembersInjector.injectActivity(instance, activityProvider.get());
    MultiRangeSelectionView_MembersInjector.injectResourceId(instance, resourceIdProvider.get());
    MultiRangeSelectionView_MembersInjector.injectGridViewManager(instance, gridViewManagerProvider.get());
    MultiRangeSelectionView_MembersInjector.injectMultiSelectionMode(instance, multiSelectionModeProvider.get());
    MultiRangeSelectionView_MembersInjector.injectFormulaEditMode(instance, formulaEditModeProvider.get());
    MultiRangeSelectionView_MembersInjector.injectOlePresenter(instance, olePresenterProvider.get());
    MultiRangeSelectionView_MembersInjector.injectEditMode(instance, editModeProvider.get());
    MultiRangeSelectionView_MembersInjector.injectFunctionBarView(instance, functionBarViewProvider.get());
    // attachListeners runs only after all eight fields are set. Calling it earlier would run it
    // while those fields are still null.
    MultiRangeSelectionView_MembersInjector.injectAttachListeners(instance);
    // initOnTapListener is the last step and the only use of the SelectionView. The SelectionView
    // is passed as an argument and not stored by this code.
    MultiRangeSelectionView_MembersInjector.injectInitOnTapListener(instance, selectionViewProvider.get());
    return instance;
  }

  /**
   * Static creator that only stores the eleven providers. Nothing is resolved until get is called.
   */
  public static MultiRangeSelectionView_Factory create(Provider<LifecycleOwner> ownerProvider,
      Provider<MultiRangeSelectionViewModel> viewModelProvider,
      Provider<AppCompatActivity> activityProvider, Provider<StringBuffer> resourceIdProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<MultiSelectionMode> multiSelectionModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<OlePresenter> olePresenterProvider, Provider<EditMode> editModeProvider,
      Provider<FunctionBarView> functionBarViewProvider,
      Provider<SelectionView> selectionViewProvider) {
    return new MultiRangeSelectionView_Factory(ownerProvider, viewModelProvider, activityProvider, resourceIdProvider, gridViewManagerProvider, multiSelectionModeProvider, formulaEditModeProvider, olePresenterProvider, editModeProvider, functionBarViewProvider, selectionViewProvider);
  }

  /**
   * Builds the view from its two constructor arguments only. The other fields stay null and no
   * listeners are attached, so a direct caller must do the remaining steps itself.
   */
  public static MultiRangeSelectionView newInstance(LifecycleOwner owner,
      MultiRangeSelectionViewModel viewModel) {
    return new MultiRangeSelectionView(owner, viewModel);
  }
}
