/*
 * Builds a FunctionBarView for Dagger in three stages. The lifecycle owner and the view model go
 * through the constructor, the activity and three mode references are written onto fields, and
 * finally initOnTapListener receives a SelectionView and a GridLayoutCallbackView. Those last two
 * are only passed as arguments; this factory stores nothing for them on the view. The field writes
 * and the listener call reuse the static methods of FunctionBarView_MembersInjector.
 */
package com.zoho.sheet.android.reader.feature.statusbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FindMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode;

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
public final class FunctionBarView_Factory implements Factory<FunctionBarView> {
  // The owner and view model providers are read only for the constructor call in get(); the other
  // six feed the member-injection steps.
  private final Provider<LifecycleOwner> ownerProvider;

  private final Provider<FunctionBarViewModel> viewModelProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<EditMode> editModeProvider;

  private final Provider<FindMode> findModeProvider;

  private final Provider<MultiSelectionMode> multiSelectionModeProvider;

  private final Provider<SelectionView> selectionViewProvider;

  private final Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider;

  public FunctionBarView_Factory(Provider<LifecycleOwner> ownerProvider,
      Provider<FunctionBarViewModel> viewModelProvider,
      Provider<AppCompatActivity> activityProvider, Provider<EditMode> editModeProvider,
      Provider<FindMode> findModeProvider,
      Provider<MultiSelectionMode> multiSelectionModeProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider) {
    this.ownerProvider = ownerProvider;
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
    this.editModeProvider = editModeProvider;
    this.findModeProvider = findModeProvider;
    this.multiSelectionModeProvider = multiSelectionModeProvider;
    this.selectionViewProvider = selectionViewProvider;
    this.gridLayoutCallbackViewProvider = gridLayoutCallbackViewProvider;
  }

  // Each call asks all eight providers once and builds a new view. Any reuse under ReaderViewScope
  // is decided by the component holding this factory, not here.
  @Override
  public FunctionBarView get() {
    FunctionBarView instance = newInstance(ownerProvider.get(), viewModelProvider.get());
    FunctionBarView_MembersInjector.injectActivity(instance, activityProvider.get());
    FunctionBarView_MembersInjector.injectEditMode(instance, editModeProvider.get());
    FunctionBarView_MembersInjector.injectFindMode(instance, findModeProvider.get());
    FunctionBarView_MembersInjector.injectMultiSelectionMode(instance, multiSelectionModeProvider.get());
    // Runs after the activity and mode fields are set, so they are already assigned when the
    // listener setup runs. Both arguments are fetched just for this call.
    FunctionBarView_MembersInjector.injectInitOnTapListener(instance, selectionViewProvider.get(), gridLayoutCallbackViewProvider.get());
    return instance;
  }

  // Does the same as the constructor, with the eight providers in the same order.
  public static FunctionBarView_Factory create(Provider<LifecycleOwner> ownerProvider,
      Provider<FunctionBarViewModel> viewModelProvider,
      Provider<AppCompatActivity> activityProvider, Provider<EditMode> editModeProvider,
      Provider<FindMode> findModeProvider,
      Provider<MultiSelectionMode> multiSelectionModeProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider) {
    return new FunctionBarView_Factory(ownerProvider, viewModelProvider, activityProvider, editModeProvider, findModeProvider, multiSelectionModeProvider, selectionViewProvider, gridLayoutCallbackViewProvider);
  }

  // Constructor-only path: the returned view has its owner and view model but no injected fields
  // and no tap listener until FunctionBarView_MembersInjector.injectMembers runs on it.
  public static FunctionBarView newInstance(LifecycleOwner owner, FunctionBarViewModel viewModel) {
    return new FunctionBarView(owner, viewModel);
  }
}
