/*
 * Builds a fully wired HrefPopupView on demand for a Dagger and javax.inject container, keeping
 * twelve providers and asking none of them for a value until get() runs. get() passes the
 * lifecycle owner and HrefViewModel to the constructor. It then sets eight more dependencies
 * through the static helpers of HrefPopupView_MembersInjector and calls three setup methods on the
 * new view in a fixed order. Construction, field assignment and setup all happen inside one get()
 * call, so a caller never receives a view from it that is only partly wired.
 */
package com.zoho.sheet.android.reader.feature.hyperlink;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.reader.feature.callmenu.CallView;
import com.zoho.sheet.android.reader.feature.callmenu.CallViewModel;
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter;
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.note.NoteView;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope named here is only recorded as metadata; this class holds no cached instance, and each
 * get() call constructs a new HrefPopupView.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HrefPopupView_Factory implements Factory<HrefPopupView> {
  // Only ownerProvider and viewModelProvider feed the constructor; the remaining ten providers
  // supply field values or arguments to setup methods.
  private final Provider<LifecycleOwner> ownerProvider;

  private final Provider<HrefViewModel> viewModelProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<ContextMenuPresenter> contextMenuPresenterProvider;

  private final Provider<CallView> callViewProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<ToolbarView> toolbarViewProvider;

  private final Provider<NoteView> noteViewProvider;

  private final Provider<CallViewModel> callViewModelProvider;

  private final Provider<EditMode> editModeProvider;

  private final Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider;

  private final Provider<SelectionView> selectionViewProvider;

  // Stores the providers without calling them, so creating the factory resolves no dependency;
  // resolution happens once per provider on every get() call.
  public HrefPopupView_Factory(Provider<LifecycleOwner> ownerProvider,
      Provider<HrefViewModel> viewModelProvider, Provider<AppCompatActivity> activityProvider,
      Provider<ContextMenuPresenter> contextMenuPresenterProvider,
      Provider<CallView> callViewProvider, Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<ToolbarView> toolbarViewProvider, Provider<NoteView> noteViewProvider,
      Provider<CallViewModel> callViewModelProvider, Provider<EditMode> editModeProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider,
      Provider<SelectionView> selectionViewProvider) {
    this.ownerProvider = ownerProvider;
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
    this.contextMenuPresenterProvider = contextMenuPresenterProvider;
    this.callViewProvider = callViewProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.toolbarViewProvider = toolbarViewProvider;
    this.noteViewProvider = noteViewProvider;
    this.callViewModelProvider = callViewModelProvider;
    this.editModeProvider = editModeProvider;
    this.gridLayoutCallbackViewProvider = gridLayoutCallbackViewProvider;
    this.selectionViewProvider = selectionViewProvider;
  }

  @Override
  public HrefPopupView get() {
    // The view is created from the owner and view model before any other dependency is fetched.
    HrefPopupView instance = newInstance(ownerProvider.get(), viewModelProvider.get());
    // The eight field assignments run before any setup method, so initViews and the two listener
    // calls can read every injected field; moving a setup call above them would let it run while
    // those fields are still unassigned.
    HrefPopupView_MembersInjector.injectActivity(instance, activityProvider.get());
    HrefPopupView_MembersInjector.injectContextMenuPresenter(instance, contextMenuPresenterProvider.get());
    HrefPopupView_MembersInjector.injectCallView(instance, callViewProvider.get());
    HrefPopupView_MembersInjector.injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    HrefPopupView_MembersInjector.injectToolbarView(instance, toolbarViewProvider.get());
    HrefPopupView_MembersInjector.injectNoteView(instance, noteViewProvider.get());
    HrefPopupView_MembersInjector.injectCallViewModel(instance, callViewModelProvider.get());
    HrefPopupView_MembersInjector.injectEditMode(instance, editModeProvider.get());
    // initViews takes no dependency and runs before the two listener setups, matching the order
    // used by HrefPopupView_MembersInjector.injectMembers.
    HrefPopupView_MembersInjector.injectInitViews(instance);
    // The grid callback view and selection view are fetched only after initViews, and are handed
    // to methods rather than stored by this factory.
    HrefPopupView_MembersInjector.injectInitOnEditListener(instance, gridLayoutCallbackViewProvider.get());
    HrefPopupView_MembersInjector.injectAttachAfterTapListener(instance, selectionViewProvider.get());
    return instance;
  }

  // Static entry point that wraps the constructor, taking the same twelve providers in the same
  // order.
  public static HrefPopupView_Factory create(Provider<LifecycleOwner> ownerProvider,
      Provider<HrefViewModel> viewModelProvider, Provider<AppCompatActivity> activityProvider,
      Provider<ContextMenuPresenter> contextMenuPresenterProvider,
      Provider<CallView> callViewProvider, Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<ToolbarView> toolbarViewProvider, Provider<NoteView> noteViewProvider,
      Provider<CallViewModel> callViewModelProvider, Provider<EditMode> editModeProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider,
      Provider<SelectionView> selectionViewProvider) {
    return new HrefPopupView_Factory(ownerProvider, viewModelProvider, activityProvider, contextMenuPresenterProvider, callViewProvider, gridViewPresenterProvider, toolbarViewProvider, noteViewProvider, callViewModelProvider, editModeProvider, gridLayoutCallbackViewProvider, selectionViewProvider);
  }

  // Runs only the constructor, so none of the eight fields is injected and none of the setup
  // methods is called; a caller using this directly must apply the injector afterwards if it needs
  // them.
  public static HrefPopupView newInstance(LifecycleOwner owner, HrefViewModel viewModel) {
    return new HrefPopupView(owner, viewModel);
  }
}
