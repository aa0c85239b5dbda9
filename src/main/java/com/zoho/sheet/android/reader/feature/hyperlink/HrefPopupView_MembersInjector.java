/*
 * Fills in the dependencies of an HrefPopupView that already exists, either through injectMembers
 * or through its public static helpers, which HrefPopupView_Factory also calls after construction.
 * Eight helpers assign a field directly. Three call a method on the view: initViews with no
 * argument, then initOnEditListener with the grid callback view, then attachAfterTapListener with
 * the selection view. injectMembers fetches each dependency from its provider at call time and
 * applies the eight fields before the three method calls. The constructor arguments of
 * HrefPopupView are not part of this path, so the instance must be created beforehand.
 */
package com.zoho.sheet.android.reader.feature.hyperlink;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.reader.feature.callmenu.CallView;
import com.zoho.sheet.android.reader.feature.callmenu.CallViewModel;
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter;
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.note.NoteView;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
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
public final class HrefPopupView_MembersInjector implements MembersInjector<HrefPopupView> {
  // Ten providers, one per injected field or method argument; the owner and view model passed to
  // the HrefPopupView constructor have no provider here.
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

  // Keeps the providers without calling them; nothing is resolved until injectMembers runs.
  public HrefPopupView_MembersInjector(Provider<AppCompatActivity> activityProvider,
      Provider<ContextMenuPresenter> contextMenuPresenterProvider,
      Provider<CallView> callViewProvider, Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<ToolbarView> toolbarViewProvider, Provider<NoteView> noteViewProvider,
      Provider<CallViewModel> callViewModelProvider, Provider<EditMode> editModeProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider,
      Provider<SelectionView> selectionViewProvider) {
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

  // Returns the injector typed as the MembersInjector interface, so callers depend only on
  // injectMembers.
  public static MembersInjector<HrefPopupView> create(Provider<AppCompatActivity> activityProvider,
      Provider<ContextMenuPresenter> contextMenuPresenterProvider,
      Provider<CallView> callViewProvider, Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<ToolbarView> toolbarViewProvider, Provider<NoteView> noteViewProvider,
      Provider<CallViewModel> callViewModelProvider, Provider<EditMode> editModeProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider,
      Provider<SelectionView> selectionViewProvider) {
    return new HrefPopupView_MembersInjector(activityProvider, contextMenuPresenterProvider, callViewProvider, gridViewPresenterProvider, toolbarViewProvider, noteViewProvider, callViewModelProvider, editModeProvider, gridLayoutCallbackViewProvider, selectionViewProvider);
  }

  // Each call asks every provider again and reassigns all eight fields, so calling it twice on the
  // same view also reruns initViews and the two listener methods.
  @Override
  public void injectMembers(HrefPopupView instance) {
    // Fields are set before the setup methods so that initViews and the listener methods can read
    // each injected value.
    injectActivity(instance, activityProvider.get());
    injectContextMenuPresenter(instance, contextMenuPresenterProvider.get());
    injectCallView(instance, callViewProvider.get());
    injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    injectToolbarView(instance, toolbarViewProvider.get());
    injectNoteView(instance, noteViewProvider.get());
    injectCallViewModel(instance, callViewModelProvider.get());
    injectEditMode(instance, editModeProvider.get());
    // initViews comes before the listener setups, the same order HrefPopupView_Factory.get() uses.
    injectInitViews(instance);
    injectInitOnEditListener(instance, gridLayoutCallbackViewProvider.get());
    injectAttachAfterTapListener(instance, selectionViewProvider.get());
  }

  // The annotation records the fully qualified name of the field this helper writes; the
  // assignment itself needs that field to be visible from this package.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.hyperlink.HrefPopupView.activity")
  public static void injectActivity(HrefPopupView instance, AppCompatActivity activity) {
    instance.activity = activity;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.hyperlink.HrefPopupView.contextMenuPresenter")
  public static void injectContextMenuPresenter(HrefPopupView instance,
      ContextMenuPresenter contextMenuPresenter) {
    instance.contextMenuPresenter = contextMenuPresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.hyperlink.HrefPopupView.callView")
  public static void injectCallView(HrefPopupView instance, CallView callView) {
    instance.callView = callView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.hyperlink.HrefPopupView.gridViewPresenter")
  public static void injectGridViewPresenter(HrefPopupView instance,
      GridViewPresenter gridViewPresenter) {
    instance.gridViewPresenter = gridViewPresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.hyperlink.HrefPopupView.toolbarView")
  public static void injectToolbarView(HrefPopupView instance, ToolbarView toolbarView) {
    instance.toolbarView = toolbarView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.hyperlink.HrefPopupView.noteView")
  public static void injectNoteView(HrefPopupView instance, NoteView noteView) {
    instance.noteView = noteView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.hyperlink.HrefPopupView.callViewModel")
  public static void injectCallViewModel(HrefPopupView instance, CallViewModel callViewModel) {
    instance.callViewModel = callViewModel;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.hyperlink.HrefPopupView.editMode")
  public static void injectEditMode(HrefPopupView instance, EditMode editMode) {
    instance.editMode = editMode;
  }

  // Method injection without a dependency: it exists to run initViews at its point in the
  // injection order, after all fields and before the listeners.
  public static void injectInitViews(HrefPopupView instance) {
    instance.initViews();
  }

  // Passes the grid callback view to the view's own setup method instead of storing it in a field,
  // which is why no field signature annotation applies.
  public static void injectInitOnEditListener(HrefPopupView instance,
      GridLayoutCallbackView gridLayoutCallbackView) {
    instance.initOnEditListener(gridLayoutCallbackView);
  }

  // Like injectInitOnEditListener, this hands the selection view to a setup method; it is the last
  // step of both injection paths.
  public static void injectAttachAfterTapListener(HrefPopupView instance,
      SelectionView selectionView) {
    instance.attachAfterTapListener(selectionView);
  }
}
