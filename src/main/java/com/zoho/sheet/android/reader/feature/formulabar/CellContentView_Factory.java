/*
 * Creates CellContentView objects for Dagger in three stages. The lifecycle owner and view model
 * go through the constructor, then five fields are set from their providers, and last initViews is
 * called with a SelectionView. The field writes and the initViews call go through the static
 * helpers of CellContentView_MembersInjector, so this factory and that injector share one
 * definition of how a view is filled. The providers are only read inside get(), so building the
 * factory pulls nothing; each get() reads all eight providers once and returns a new view.
 */
package com.zoho.sheet.android.reader.feature.formulabar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;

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
public final class CellContentView_Factory implements Factory<CellContentView> {
  private final Provider<LifecycleOwner> ownerProvider;

  private final Provider<CellContentViewModel> viewModelProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<EditMode> editModeProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  // Supplies the buffer for the resourceId field, which the injector marks with the qualifier
  // named rid.
  private final Provider<StringBuffer> resourceIdProvider;

  private final Provider<SelectionView> selectionViewProvider;

  public CellContentView_Factory(Provider<LifecycleOwner> ownerProvider,
      Provider<CellContentViewModel> viewModelProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<GridViewManager> gridViewManagerProvider, Provider<EditMode> editModeProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<StringBuffer> resourceIdProvider,
      Provider<SelectionView> selectionViewProvider) {
    this.ownerProvider = ownerProvider;
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
    this.editModeProvider = editModeProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.resourceIdProvider = resourceIdProvider;
    this.selectionViewProvider = selectionViewProvider;
  }

  @Override
  public CellContentView get() {
    // Constructor arguments are resolved before any field, so the view already holds its owner and
    // view model when the field writes below run.
    CellContentView instance = newInstance(ownerProvider.get(), viewModelProvider.get());
    CellContentView_MembersInjector.injectActivity(instance, activityProvider.get());
    CellContentView_MembersInjector.injectGridViewManager(instance, gridViewManagerProvider.get());
    CellContentView_MembersInjector.injectEditMode(instance, editModeProvider.get());
    CellContentView_MembersInjector.injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    CellContentView_MembersInjector.injectResourceId(instance, resourceIdProvider.get());
    // initViews comes last, so it runs after activity, gridViewManager, editMode,
    // gridViewPresenter and resourceId have been assigned. Calling it earlier would run it while
    // those fields still hold their defaults.
    CellContentView_MembersInjector.injectInitViews(instance, selectionViewProvider.get());
    return instance;
  }

  public static CellContentView_Factory create(Provider<LifecycleOwner> ownerProvider,
      Provider<CellContentViewModel> viewModelProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<GridViewManager> gridViewManagerProvider, Provider<EditMode> editModeProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<StringBuffer> resourceIdProvider,
      Provider<SelectionView> selectionViewProvider) {
    return new CellContentView_Factory(ownerProvider, viewModelProvider, activityProvider, gridViewManagerProvider, editModeProvider, gridViewPresenterProvider, resourceIdProvider, selectionViewProvider);
  }

  // Skips the providers entirely: a caller gets a view built from its constructor arguments only,
  // with every injected field left unassigned and initViews not called.
  public static CellContentView newInstance(LifecycleOwner owner, CellContentViewModel viewModel) {
    return new CellContentView(owner, viewModel);
  }
}
