/*
 * Builds a CollaborationHandler for Dagger. The lifecycle owner and CollaborationViewModel are
 * passed to the constructor. The activity, grid view presenter, network controller, context menu
 * presenter, toolbar view and document state are then set as fields through
 * CollaborationHandler_MembersInjector's static setters, and initViews is called last. Each get()
 * call reads all eight providers once and returns a new object, and nothing is cached in this
 * class.
 */
package com.zoho.sheet.android.reader.feature.collaboration;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentState;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView;
import com.zoho.sheet.android.reader.network.ReaderNetworkController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the scope this binding belongs to; get() below does not itself keep or reuse instances.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ReaderViewScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CollaborationHandler_Factory implements Factory<CollaborationHandler> {
  // Used only for a constructor argument, together with viewModelProvider; the other six providers
  // feed field setters.
  private final Provider<LifecycleOwner> ownerProvider;

  private final Provider<CollaborationViewModel> viewModelProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<ReaderNetworkController> networkControllerProvider;

  private final Provider<ContextMenuPresenter> contextMenuPresenterProvider;

  private final Provider<ToolbarView> toolbarViewProvider;

  private final Provider<DocumentState> documentStateProvider;

  public CollaborationHandler_Factory(Provider<LifecycleOwner> ownerProvider,
      Provider<CollaborationViewModel> viewModelProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<ReaderNetworkController> networkControllerProvider,
      Provider<ContextMenuPresenter> contextMenuPresenterProvider,
      Provider<ToolbarView> toolbarViewProvider, Provider<DocumentState> documentStateProvider) {
    this.ownerProvider = ownerProvider;
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.contextMenuPresenterProvider = contextMenuPresenterProvider;
    this.toolbarViewProvider = toolbarViewProvider;
    this.documentStateProvider = documentStateProvider;
  }

  @Override
  public CollaborationHandler get() {
    // Constructor arguments come first because the object must exist before any of its fields can
    // be set.
    CollaborationHandler instance = newInstance(ownerProvider.get(), viewModelProvider.get());
    // Each of the six setters only assigns one field, so their order among themselves does not
    // matter, but all of them must run before injectInitViews.
    CollaborationHandler_MembersInjector.injectActivity(instance, activityProvider.get());
    CollaborationHandler_MembersInjector.injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    CollaborationHandler_MembersInjector.injectNetworkController(instance, networkControllerProvider.get());
    CollaborationHandler_MembersInjector.injectContextMenuPresenter(instance, contextMenuPresenterProvider.get());
    CollaborationHandler_MembersInjector.injectToolbarView(instance, toolbarViewProvider.get());
    CollaborationHandler_MembersInjector.injectDocumentState(instance, documentStateProvider.get());
    // initViews runs after every field is assigned, so the presenters, toolbar view and document
    // state are in place when it starts; calling it earlier would expose fields that injection has
    // not yet set.
    CollaborationHandler_MembersInjector.injectInitViews(instance);
    return instance;
  }

  // Only stores the eight providers; none is read until get().
  public static CollaborationHandler_Factory create(Provider<LifecycleOwner> ownerProvider,
      Provider<CollaborationViewModel> viewModelProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<ReaderNetworkController> networkControllerProvider,
      Provider<ContextMenuPresenter> contextMenuPresenterProvider,
      Provider<ToolbarView> toolbarViewProvider, Provider<DocumentState> documentStateProvider) {
    return new CollaborationHandler_Factory(ownerProvider, viewModelProvider, activityProvider, gridViewPresenterProvider, networkControllerProvider, contextMenuPresenterProvider, toolbarViewProvider, documentStateProvider);
  }

  // Bare constructor call: the returned handler has no fields injected and initViews not called.
  public static CollaborationHandler newInstance(LifecycleOwner owner,
      CollaborationViewModel viewModel) {
    return new CollaborationHandler(owner, viewModel);
  }
}
