/*
 * Dagger factory that creates a CollaboratorPresenceView by passing a lifecycle owner and its view
 * model to the constructor. It then sets six fields and finally calls attachListeners with the
 * selection view and grid layout callback. Constructor arguments are resolved before any field
 * provider, and the listener hookup comes last so it runs on a fully populated object. The
 * activity scope metadata is recorded for the component, which does any caching; the factory
 * itself returns a new instance on each get.
 */
package com.zoho.sheet.android.reader.feature.userpresence;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView;
import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zoho.sheet.android.di.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class CollaboratorPresenceView_Factory implements Factory<CollaboratorPresenceView> {
  private final Provider<LifecycleOwner> ownerProvider;

  private final Provider<CollaboratorPresenceViewModel> viewModelProvider;

  /**
   * Supplies a mutable StringBuffer. The view keeps the reference, so it sees any later edits made
   * through that same object.
   */
  private final Provider<StringBuffer> ridProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<ToolbarView> toolbarViewProvider;

  private final Provider<RangeSelectorMode> rangeSelectorModeProvider;

  /**
   * These two providers feed only the attachListeners call. Their values are passed through and
   * are not stored by this factory.
   */
  private final Provider<SelectionView> selectionViewProvider;

  private final Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider;

  public CollaboratorPresenceView_Factory(
      Provider<LifecycleOwner> ownerProvider,
      Provider<CollaboratorPresenceViewModel> viewModelProvider,
      Provider<StringBuffer> ridProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<ToolbarView> toolbarViewProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider) {
    this.ownerProvider = ownerProvider;
    this.viewModelProvider = viewModelProvider;
    this.ridProvider = ridProvider;
    this.activityProvider = activityProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
    this.toolbarViewProvider = toolbarViewProvider;
    this.rangeSelectorModeProvider = rangeSelectorModeProvider;
    this.selectionViewProvider = selectionViewProvider;
    this.gridLayoutCallbackViewProvider = gridLayoutCallbackViewProvider;
  }

  @Override
  public CollaboratorPresenceView get() {
    // The owner and the view model are the only constructor dependencies, so they are available
    // inside the constructor while every field below is still unset.
    CollaboratorPresenceView instance = newInstance(ownerProvider.get(), viewModelProvider.get());
    CollaboratorPresenceView_MembersInjector.injectRid(instance, ridProvider.get());
    CollaboratorPresenceView_MembersInjector.injectActivity(instance, activityProvider.get());
    CollaboratorPresenceView_MembersInjector.injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    CollaboratorPresenceView_MembersInjector.injectGridViewManager(instance, gridViewManagerProvider.get());
    CollaboratorPresenceView_MembersInjector.injectToolbarView(instance, toolbarViewProvider.get());
    CollaboratorPresenceView_MembersInjector.injectRangeSelectorMode(instance, rangeSelectorModeProvider.get());
    // This is called after every field setter, so the rid, activity, grid, toolbar and range
    // selector fields are already set when attachListeners runs. Both of its arguments are
    // resolved just before the call.
    CollaboratorPresenceView_MembersInjector.injectAttachListeners(instance, selectionViewProvider.get(), gridLayoutCallbackViewProvider.get());
    return instance;
  }

  /**
   * Only stores the ten providers; nothing is resolved until get is called.
   */
  public static CollaboratorPresenceView_Factory create(
      Provider<LifecycleOwner> ownerProvider,
      Provider<CollaboratorPresenceViewModel> viewModelProvider,
      Provider<StringBuffer> ridProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<ToolbarView> toolbarViewProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider) {
    return new CollaboratorPresenceView_Factory(ownerProvider, viewModelProvider, ridProvider, activityProvider, gridViewPresenterProvider, gridViewManagerProvider, toolbarViewProvider, rangeSelectorModeProvider, selectionViewProvider, gridLayoutCallbackViewProvider);
  }

  /**
   * Builds the view with its constructor dependencies only. An object made this way has none of
   * the six fields set, and attachListeners has not been called on it.
   */
  public static CollaboratorPresenceView newInstance(LifecycleOwner owner,
      CollaboratorPresenceViewModel viewModel) {
    return new CollaboratorPresenceView(owner, viewModel);
  }
}
