/*
 * Fills the injected fields of an already constructed NoteView and then calls its initViews
 * method. injectMembers resolves each of the six providers once per call, writes activity, toolbar
 * view, grid presenter, context menu presenter, fullscreen mode and DocumentEditingEnabled in that
 * order, and finishes with initViews. NoteView_Factory calls the same static helpers with values
 * it has already resolved.
 */
package com.zoho.sheet.android.reader.feature.note;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentEditingEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.FullscreenMode;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView;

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
public final class NoteView_MembersInjector implements MembersInjector<NoteView> {
  // Holds providers only for field targets; the lifecycle owner and view model are constructor
  // arguments, so no provider is kept for them here.
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<ToolbarView> toolbarViewProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<ContextMenuPresenter> contextMenuPresenterProvider;

  private final Provider<FullscreenMode> fullscreenModeProvider;

  private final Provider<DocumentEditingEnabled> documentEditingEnabledProvider;

  // Keeps the providers unresolved until injectMembers is called.
  public NoteView_MembersInjector(Provider<AppCompatActivity> activityProvider,
      Provider<ToolbarView> toolbarViewProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<ContextMenuPresenter> contextMenuPresenterProvider,
      Provider<FullscreenMode> fullscreenModeProvider,
      Provider<DocumentEditingEnabled> documentEditingEnabledProvider) {
    this.activityProvider = activityProvider;
    this.toolbarViewProvider = toolbarViewProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.contextMenuPresenterProvider = contextMenuPresenterProvider;
    this.fullscreenModeProvider = fullscreenModeProvider;
    this.documentEditingEnabledProvider = documentEditingEnabledProvider;
  }

  // Same as the constructor, but returned as the MembersInjector interface.
  public static MembersInjector<NoteView> create(Provider<AppCompatActivity> activityProvider,
      Provider<ToolbarView> toolbarViewProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<ContextMenuPresenter> contextMenuPresenterProvider,
      Provider<FullscreenMode> fullscreenModeProvider,
      Provider<DocumentEditingEnabled> documentEditingEnabledProvider) {
    return new NoteView_MembersInjector(activityProvider, toolbarViewProvider, gridViewPresenterProvider, contextMenuPresenterProvider, fullscreenModeProvider, documentEditingEnabledProvider);
  }

  @Override
  public void injectMembers(NoteView instance) {
    // Each call resolves values from the providers again, so injecting the same NoteView twice
    // overwrites every field and runs initViews a second time.
    injectActivity(instance, activityProvider.get());
    injectToolbarView(instance, toolbarViewProvider.get());
    injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    injectContextMenuPresenter(instance, contextMenuPresenterProvider.get());
    injectFullscreenMode(instance, fullscreenModeProvider.get());
    injectDocumentEditingEnabled(instance, documentEditingEnabledProvider.get());
    // Last, so initViews sees every field set above.
    injectInitViews(instance);
  }

  // Each static helper writes one field directly, so that field needs at least package access and
  // the name recorded in the annotation must match it.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.note.NoteView.activity")
  public static void injectActivity(NoteView instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.note.NoteView.toolbarView")
  public static void injectToolbarView(NoteView instance, ToolbarView toolbarView) {
    instance.toolbarView = toolbarView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.note.NoteView.gridViewPresenter")
  public static void injectGridViewPresenter(NoteView instance,
      GridViewPresenter gridViewPresenter) {
    instance.gridViewPresenter = gridViewPresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.note.NoteView.contextMenuPresenter")
  public static void injectContextMenuPresenter(NoteView instance,
      ContextMenuPresenter contextMenuPresenter) {
    instance.contextMenuPresenter = contextMenuPresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.note.NoteView.fullscreenMode")
  public static void injectFullscreenMode(NoteView instance, FullscreenMode fullscreenMode) {
    instance.fullscreenMode = fullscreenMode;
  }

  // Receives the DocumentEditingEnabled object itself rather than a boolean, so the NoteView keeps
  // a reference to it.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.note.NoteView.documentEditingEnabled")
  public static void injectDocumentEditingEnabled(NoteView instance,
      DocumentEditingEnabled documentEditingEnabled) {
    instance.documentEditingEnabled = documentEditingEnabled;
  }

  // Unlike the other helpers, this one sets no field and has no field annotation; it only invokes
  // initViews, which is why both callers place it after all field writes.
  public static void injectInitViews(NoteView instance) {
    instance.initViews();
  }
}
