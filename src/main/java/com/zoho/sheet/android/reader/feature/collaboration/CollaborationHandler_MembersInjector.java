/*
 * Completes a CollaborationHandler that already exists by assigning six collaborators and then
 * calling initViews. injectMembers reads each provider once and calls the static setters in a
 * fixed order. CollaborationHandler_Factory.get() calls the same setters directly in the same
 * order, so both paths leave the handler in the same state. The owner and view model are not
 * handled here because they are constructor arguments.
 */
package com.zoho.sheet.android.reader.feature.collaboration;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentState;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView;
import com.zoho.sheet.android.reader.network.ReaderNetworkController;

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
public final class CollaborationHandler_MembersInjector implements MembersInjector<CollaborationHandler> {
  // One provider per injected field; unlike the factory, there is no owner or view model provider.
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<ReaderNetworkController> networkControllerProvider;

  private final Provider<ContextMenuPresenter> contextMenuPresenterProvider;

  private final Provider<ToolbarView> toolbarViewProvider;

  private final Provider<DocumentState> documentStateProvider;

  public CollaborationHandler_MembersInjector(Provider<AppCompatActivity> activityProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<ReaderNetworkController> networkControllerProvider,
      Provider<ContextMenuPresenter> contextMenuPresenterProvider,
      Provider<ToolbarView> toolbarViewProvider, Provider<DocumentState> documentStateProvider) {
    this.activityProvider = activityProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.networkControllerProvider = networkControllerProvider;
    this.contextMenuPresenterProvider = contextMenuPresenterProvider;
    this.toolbarViewProvider = toolbarViewProvider;
    this.documentStateProvider = documentStateProvider;
  }

  // Static entry point that keeps the providers and reads none of them yet.
  public static MembersInjector<CollaborationHandler> create(
      Provider<AppCompatActivity> activityProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<ReaderNetworkController> networkControllerProvider,
      Provider<ContextMenuPresenter> contextMenuPresenterProvider,
      Provider<ToolbarView> toolbarViewProvider, Provider<DocumentState> documentStateProvider) {
    return new CollaborationHandler_MembersInjector(activityProvider, gridViewPresenterProvider, networkControllerProvider, contextMenuPresenterProvider, toolbarViewProvider, documentStateProvider);
  }

  @Override
  public void injectMembers(CollaborationHandler instance) {
    // These get() calls happen on every injectMembers call, so injecting the same handler twice
    // replaces all six fields with whatever the providers return at that point and calls initViews
    // a second time.
    injectActivity(instance, activityProvider.get());
    injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    injectNetworkController(instance, networkControllerProvider.get());
    injectContextMenuPresenter(instance, contextMenuPresenterProvider.get());
    injectToolbarView(instance, toolbarViewProvider.get());
    injectDocumentState(instance, documentStateProvider.get());
    // Kept last so initViews runs only after all six fields are assigned; it is the only step that
    // calls into the handler rather than writing a field.
    injectInitViews(instance);
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.collaboration.CollaborationHandler.activity")
  public static void injectActivity(CollaborationHandler instance, AppCompatActivity activity) {
    // Direct field write, so the field cannot be private; a null activity is stored without a
    // check.
    instance.activity = activity;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.collaboration.CollaborationHandler.gridViewPresenter")
  public static void injectGridViewPresenter(CollaborationHandler instance, GridViewPresenter gridViewPresenter) {
    instance.gridViewPresenter = gridViewPresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.collaboration.CollaborationHandler.networkController")
  public static void injectNetworkController(CollaborationHandler instance,
      ReaderNetworkController networkController) {
    // Stores the ReaderNetworkController it is given and makes no call on it.
    instance.networkController = networkController;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.collaboration.CollaborationHandler.contextMenuPresenter")
  public static void injectContextMenuPresenter(CollaborationHandler instance,
      ContextMenuPresenter contextMenuPresenter) {
    instance.contextMenuPresenter = contextMenuPresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.collaboration.CollaborationHandler.toolbarView")
  public static void injectToolbarView(CollaborationHandler instance, ToolbarView toolbarView) {
    instance.toolbarView = toolbarView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.collaboration.CollaborationHandler.documentState")
  public static void injectDocumentState(CollaborationHandler instance,
      DocumentState documentState) {
    // Like the other setters, it overwrites any earlier value, so the last injection wins.
    instance.documentState = documentState;
  }

  // Has no provider and no @InjectedFieldSignature because it sets no field; it is a method-call
  // step.
  public static void injectInitViews(CollaborationHandler instance) {
    instance.initViews();
  }
}
