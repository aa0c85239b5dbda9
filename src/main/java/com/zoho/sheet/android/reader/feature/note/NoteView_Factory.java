/*
 * Builds NoteView instances in three steps: the lifecycle owner and NoteViewModel go to the
 * constructor, six more collaborators are written into fields, and initViews runs last. Every
 * get() pulls one value from each of the eight providers and returns a new NoteView, so any reuse
 * of instances is left to the providers and the surrounding scope.
 */
package com.zoho.sheet.android.reader.feature.note;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentEditingEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.FullscreenMode;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView;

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
public final class NoteView_Factory implements Factory<NoteView> {
  // Only the first two providers feed the constructor; the other six are used after construction
  // through NoteView_MembersInjector.
  private final Provider<LifecycleOwner> ownerProvider;

  private final Provider<NoteViewModel> viewModelProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<ToolbarView> toolbarViewProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<ContextMenuPresenter> contextMenuPresenterProvider;

  private final Provider<FullscreenMode> fullscreenModeProvider;

  private final Provider<DocumentEditingEnabled> documentEditingEnabledProvider;

  // Stores the providers without calling them, so no dependency is resolved until get() runs.
  public NoteView_Factory(Provider<LifecycleOwner> ownerProvider,
      Provider<NoteViewModel> viewModelProvider, Provider<AppCompatActivity> activityProvider,
      Provider<ToolbarView> toolbarViewProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<ContextMenuPresenter> contextMenuPresenterProvider,
      Provider<FullscreenMode> fullscreenModeProvider,
      Provider<DocumentEditingEnabled> documentEditingEnabledProvider) {
    this.ownerProvider = ownerProvider;
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
    this.toolbarViewProvider = toolbarViewProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.contextMenuPresenterProvider = contextMenuPresenterProvider;
    this.fullscreenModeProvider = fullscreenModeProvider;
    this.documentEditingEnabledProvider = documentEditingEnabledProvider;
  }

  @Override
  public NoteView get() {
    // Owner and view model are resolved first because they are the only constructor arguments.
    NoteView instance = newInstance(ownerProvider.get(), viewModelProvider.get());
    // None of the six field writes reads another field, so their relative order matters less than
    // the rule that all of them come before initViews.
    NoteView_MembersInjector.injectActivity(instance, activityProvider.get());
    NoteView_MembersInjector.injectToolbarView(instance, toolbarViewProvider.get());
    NoteView_MembersInjector.injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    NoteView_MembersInjector.injectContextMenuPresenter(instance, contextMenuPresenterProvider.get());
    NoteView_MembersInjector.injectFullscreenMode(instance, fullscreenModeProvider.get());
    NoteView_MembersInjector.injectDocumentEditingEnabled(instance, documentEditingEnabledProvider.get());
    // initViews must stay after every field write, so whatever it reads from these fields is
    // already set when it runs.
    NoteView_MembersInjector.injectInitViews(instance);
    return instance;
  }

  // Static entry point equivalent to the constructor, taking the same eight providers in the same
  // order.
  public static NoteView_Factory create(Provider<LifecycleOwner> ownerProvider,
      Provider<NoteViewModel> viewModelProvider, Provider<AppCompatActivity> activityProvider,
      Provider<ToolbarView> toolbarViewProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<ContextMenuPresenter> contextMenuPresenterProvider,
      Provider<FullscreenMode> fullscreenModeProvider,
      Provider<DocumentEditingEnabled> documentEditingEnabledProvider) {
    return new NoteView_Factory(ownerProvider, viewModelProvider, activityProvider, toolbarViewProvider, gridViewPresenterProvider, contextMenuPresenterProvider, fullscreenModeProvider, documentEditingEnabledProvider);
  }

  // Plain construction with no field writes and no initViews call; callers that use it directly
  // must do those steps themselves, in the same order as get().
  public static NoteView newInstance(LifecycleOwner owner, NoteViewModel viewModel) {
    return new NoteView(owner, viewModel);
  }
}
