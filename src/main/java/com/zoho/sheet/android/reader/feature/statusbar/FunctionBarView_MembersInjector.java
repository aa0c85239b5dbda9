/*
 * Completes a FunctionBarView that was already constructed with its owner and view model.
 * injectMembers sets the activity, edit-mode, find-mode and multi-selection-mode fields from their
 * providers, then calls initOnTapListener with a SelectionView and a GridLayoutCallbackView.
 * Constructor arguments are not handled here, so this injector takes six providers, two fewer than
 * FunctionBarView_Factory. The static setters assign the view's fields directly and are shared
 * with that factory, which keeps both paths identical in order and effect.
 */
package com.zoho.sheet.android.reader.feature.statusbar;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FindMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode;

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
public final class FunctionBarView_MembersInjector implements MembersInjector<FunctionBarView> {
  // These providers are read only inside injectMembers; the static methods take their values as
  // parameters.
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<EditMode> editModeProvider;

  private final Provider<FindMode> findModeProvider;

  private final Provider<MultiSelectionMode> multiSelectionModeProvider;

  // These two values are never written to a field of the view; they reach it only as arguments of
  // initOnTapListener.
  private final Provider<SelectionView> selectionViewProvider;

  private final Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider;

  public FunctionBarView_MembersInjector(Provider<AppCompatActivity> activityProvider,
      Provider<EditMode> editModeProvider, Provider<FindMode> findModeProvider,
      Provider<MultiSelectionMode> multiSelectionModeProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider) {
    this.activityProvider = activityProvider;
    this.editModeProvider = editModeProvider;
    this.findModeProvider = findModeProvider;
    this.multiSelectionModeProvider = multiSelectionModeProvider;
    this.selectionViewProvider = selectionViewProvider;
    this.gridLayoutCallbackViewProvider = gridLayoutCallbackViewProvider;
  }

  public static MembersInjector<FunctionBarView> create(
      Provider<AppCompatActivity> activityProvider, Provider<EditMode> editModeProvider,
      Provider<FindMode> findModeProvider,
      Provider<MultiSelectionMode> multiSelectionModeProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider) {
    return new FunctionBarView_MembersInjector(activityProvider, editModeProvider, findModeProvider, multiSelectionModeProvider, selectionViewProvider, gridLayoutCallbackViewProvider);
  }

  // A second call assigns new provider results over the four fields and runs initOnTapListener
  // again with newly obtained arguments.
  @Override
  public void injectMembers(FunctionBarView instance) {
    injectActivity(instance, activityProvider.get());
    injectEditMode(instance, editModeProvider.get());
    injectFindMode(instance, findModeProvider.get());
    injectMultiSelectionMode(instance, multiSelectionModeProvider.get());
    // Last in the sequence, so the activity and mode fields are already assigned when the listener
    // setup runs.
    injectInitOnTapListener(instance, selectionViewProvider.get(), gridLayoutCallbackViewProvider.get());
  }

  // The annotation names the exact field written, here FunctionBarView.activity; the other setters
  // follow the same pattern.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.statusbar.FunctionBarView.activity")
  public static void injectActivity(FunctionBarView instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.statusbar.FunctionBarView.editMode")
  public static void injectEditMode(FunctionBarView instance, EditMode editMode) {
    instance.editMode = editMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.statusbar.FunctionBarView.findMode")
  public static void injectFindMode(FunctionBarView instance, FindMode findMode) {
    instance.findMode = findMode;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.statusbar.FunctionBarView.multiSelectionMode")
  public static void injectMultiSelectionMode(FunctionBarView instance,
      MultiSelectionMode multiSelectionMode) {
    instance.multiSelectionMode = multiSelectionMode;
  }

  // Unlike the setters, this method carries no field annotation: it calls a method on the view and
  // forwards both dependencies unchanged.
  public static void injectInitOnTapListener(FunctionBarView instance,
      SelectionView selectionView, GridLayoutCallbackView gridLayoutCallbackView) {
    instance.initOnTapListener(selectionView, gridLayoutCallbackView);
  }
}
