/*
 * Completes an existing MultiRangeSelectionView by writing eight fields from providers and then
 * calling two of its own setup methods. injectMembers fixes the order: the field writes, then
 * attachListeners with no arguments, then initOnTapListener with a SelectionView from its
 * provider. The factory calls these same static helpers in the same sequence after construction.
 * Any change to the order must therefore be made in both places. The resource id is a StringBuffer
 * chosen by the name rid, and the class-level qualifier annotation lists that qualifier.
 */
package com.zoho.sheet.android.reader.feature.multirange;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.ole.OlePresenter;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode;
import com.zoho.sheet.android.reader.feature.statusbar.FunctionBarView;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MultiRangeSelectionView_MembersInjector implements MembersInjector<MultiRangeSelectionView> {
  private final Provider<AppCompatActivity> activityProvider;

  /**
   * This is the only provider here whose binding is chosen by a name qualifier. The graph must
   * supply a StringBuffer bound under rid.
   */
  private final Provider<StringBuffer> resourceIdProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<MultiSelectionMode> multiSelectionModeProvider;

  private final Provider<FormulaEditMode> formulaEditModeProvider;

  private final Provider<OlePresenter> olePresenterProvider;

  private final Provider<EditMode> editModeProvider;

  private final Provider<FunctionBarView> functionBarViewProvider;

  /**
   * Unlike the other providers, this one fills no field. Its value is only passed to
   * initOnTapListener.
   */
  private final Provider<SelectionView> selectionViewProvider;

  public MultiRangeSelectionView_MembersInjector(Provider<AppCompatActivity> activityProvider,
      Provider<StringBuffer> resourceIdProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<MultiSelectionMode> multiSelectionModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<OlePresenter> olePresenterProvider, Provider<EditMode> editModeProvider,
      Provider<FunctionBarView> functionBarViewProvider,
      Provider<SelectionView> selectionViewProvider) {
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

  /**
   * Does the same as the constructor. None of the nine providers is called until injectMembers
   * runs.
   */
  public static MembersInjector<MultiRangeSelectionView> create(
      Provider<AppCompatActivity> activityProvider, Provider<StringBuffer> resourceIdProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<MultiSelectionMode> multiSelectionModeProvider,
      Provider<FormulaEditMode> formulaEditModeProvider,
      Provider<OlePresenter> olePresenterProvider, Provider<EditMode> editModeProvider,
      Provider<FunctionBarView> functionBarViewProvider,
      Provider<SelectionView> selectionViewProvider) {
    return new MultiRangeSelectionView_MembersInjector(activityProvider, resourceIdProvider, gridViewManagerProvider, multiSelectionModeProvider, formulaEditModeProvider, olePresenterProvider, editModeProvider, functionBarViewProvider, selectionViewProvider);
  }

  @Override
  public void injectMembers(MultiRangeSelectionView instance) {
    // Each get call may return a fresh or a shared object, depending on the binding's scope. The
    // value is written straight to the field with no null check.
    injectActivity(instance, activityProvider.get());
    injectResourceId(instance, resourceIdProvider.get());
    injectGridViewManager(instance, gridViewManagerProvider.get());
    injectMultiSelectionMode(instance, multiSelectionModeProvider.get());
    injectFormulaEditMode(instance, formulaEditModeProvider.get());
    injectOlePresenter(instance, olePresenterProvider.get());
    injectEditMode(instance, editModeProvider.get());
    injectFunctionBarView(instance, functionBarViewProvider.get());
    // Runs after all the field writes, so the setup method sees every injected value. If any
    // earlier provider throws, neither setup method runs.
    injectAttachListeners(instance);
    // Each injectMembers call repeats both setup methods. Injecting the same instance twice
    // therefore calls attachListeners and initOnTapListener twice.
    injectInitOnTapListener(instance, selectionViewProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.multirange.MultiRangeSelectionView.activity")
  public static void injectActivity(MultiRangeSelectionView instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  /**
   * The Named annotation on this setter carries the rid qualifier, which selects the StringBuffer
   * binding that is injected.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.multirange.MultiRangeSelectionView.resourceId")
  @Named("rid")
  public static void injectResourceId(MultiRangeSelectionView instance, StringBuffer resourceId) {
    instance.resourceId = resourceId;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.multirange.MultiRangeSelectionView.gridViewManager")
  public static void injectGridViewManager(MultiRangeSelectionView instance,
      GridViewManager gridViewManager) {
    instance.gridViewManager = gridViewManager;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.multirange.MultiRangeSelectionView.multiSelectionMode")
  public static void injectMultiSelectionMode(MultiRangeSelectionView instance,
      MultiSelectionMode multiSelectionMode) {
    instance.multiSelectionMode = multiSelectionMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.multirange.MultiRangeSelectionView.formulaEditMode")
  public static void injectFormulaEditMode(MultiRangeSelectionView instance,
      FormulaEditMode formulaEditMode) {
    instance.formulaEditMode = formulaEditMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.multirange.MultiRangeSelectionView.olePresenter")
  public static void injectOlePresenter(MultiRangeSelectionView instance,
      OlePresenter olePresenter) {
    instance.olePresenter = olePresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.multirange.MultiRangeSelectionView.editMode")
  public static void injectEditMode(MultiRangeSelectionView instance, EditMode editMode) {
    instance.editMode = editMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.multirange.MultiRangeSelectionView.functionBarView")
  public static void injectFunctionBarView(MultiRangeSelectionView instance,
      FunctionBarView functionBarView) {
    instance.functionBarView = functionBarView;
  }

  /**
   * Method injection with no parameters: it only triggers attachListeners, which must be reachable
   * from this package.
   */
  public static void injectAttachListeners(MultiRangeSelectionView instance) {
    instance.attachListeners();
  }

  /**
   * Passes the SelectionView straight to initOnTapListener. What is done with it is decided inside
   * that method.
   */
  public static void injectInitOnTapListener(MultiRangeSelectionView instance,
      SelectionView selectionView) {
    instance.initOnTapListener(selectionView);
  }
}
