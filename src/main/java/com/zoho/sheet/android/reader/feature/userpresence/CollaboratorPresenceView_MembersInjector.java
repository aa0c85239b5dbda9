/*
 * Dagger members-injector for a CollaboratorPresenceView that already exists. It sets the same six
 * fields and then calls attachListeners, in the same order as the factory. It does not touch the
 * lifecycle owner or the view model, which only the constructor receives. Its setters are static,
 * so the factory reuses them without creating an injector.
 */
package com.zoho.sheet.android.reader.feature.userpresence;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView;
import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * The Named qualifier metadata comes from the rid setter below. That setter asks for the
 * StringBuffer bound under that name rather than any unqualified StringBuffer.
 */
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CollaboratorPresenceView_MembersInjector implements MembersInjector<CollaboratorPresenceView> {
  /**
   * There are eight providers, two fewer than the factory, because the owner and the view model go
   * through the constructor instead of through injection.
   */
  private final Provider<StringBuffer> ridProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<ToolbarView> toolbarViewProvider;

  private final Provider<RangeSelectorMode> rangeSelectorModeProvider;

  private final Provider<SelectionView> selectionViewProvider;

  private final Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider;

  public CollaboratorPresenceView_MembersInjector(
      Provider<StringBuffer> ridProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<ToolbarView> toolbarViewProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider) {
    this.ridProvider = ridProvider;
    this.activityProvider = activityProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
    this.toolbarViewProvider = toolbarViewProvider;
    this.rangeSelectorModeProvider = rangeSelectorModeProvider;
    this.selectionViewProvider = selectionViewProvider;
    this.gridLayoutCallbackViewProvider = gridLayoutCallbackViewProvider;
  }

  /**
   * Builds the injector without resolving any of its eight providers.
   */
  public static MembersInjector<CollaboratorPresenceView> create(
      Provider<StringBuffer> ridProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<ToolbarView> toolbarViewProvider,
      Provider<RangeSelectorMode> rangeSelectorModeProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider) {
    return new CollaboratorPresenceView_MembersInjector(ridProvider, activityProvider, gridViewPresenterProvider, gridViewManagerProvider, toolbarViewProvider, rangeSelectorModeProvider, selectionViewProvider, gridLayoutCallbackViewProvider);
  }

  /**
   * Each call pulls fresh values from the providers. Injecting the same view twice therefore
   * overwrites all six fields and calls attachListeners again.
   */
  @Override
  public void injectMembers(CollaboratorPresenceView instance) {
    injectRid(instance, ridProvider.get());
    injectActivity(instance, activityProvider.get());
    injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    injectGridViewManager(instance, gridViewManagerProvider.get());
    injectToolbarView(instance, toolbarViewProvider.get());
    injectRangeSelectorMode(instance, rangeSelectorModeProvider.get());
    injectAttachListeners(instance, selectionViewProvider.get(), gridLayoutCallbackViewProvider.get());
  }

  /**
   * The Named("rid") qualifier on this setter selects the binding: Dagger matches it to a
   * StringBuffer provided under that name. The reference is stored rather than copied, so later
   * edits to that buffer are visible through the field.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.userpresence.CollaboratorPresenceView.rid")
  @Named("rid")
  public static void injectRid(CollaboratorPresenceView instance, StringBuffer rid) {
    instance.rid = rid;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.userpresence.CollaboratorPresenceView.activity")
  public static void injectActivity(CollaboratorPresenceView instance,
      AppCompatActivity activity) {
    instance.activity = activity;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.userpresence.CollaboratorPresenceView.gridViewPresenter")
  public static void injectGridViewPresenter(CollaboratorPresenceView instance,
      GridViewPresenter gridViewPresenter) {
    instance.gridViewPresenter = gridViewPresenter;
  }

  /**
   * A plain field write with no null check; a null from the provider is stored unchanged.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.userpresence.CollaboratorPresenceView.gridViewManager")
  public static void injectGridViewManager(CollaboratorPresenceView instance,
      GridViewManager gridViewManager) {
    instance.gridViewManager = gridViewManager;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.userpresence.CollaboratorPresenceView.toolbarView")
  public static void injectToolbarView(CollaboratorPresenceView instance,
      ToolbarView toolbarView) {
    instance.toolbarView = toolbarView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.userpresence.CollaboratorPresenceView.rangeSelectorMode")
  public static void injectRangeSelectorMode(CollaboratorPresenceView instance,
      RangeSelectorMode rangeSelectorMode) {
    instance.rangeSelectorMode = rangeSelectorMode;
  }

  /**
   * Method injection with two arguments that are handed straight to attachListeners and not kept
   * by this class. It runs last in injectMembers, after all the field setters, so those fields are
   * already set when attachListeners runs.
   */
  public static void injectAttachListeners(CollaboratorPresenceView instance,
      SelectionView selectionView, GridLayoutCallbackView gridLayoutCallbackView) {
    instance.attachListeners(selectionView, gridLayoutCallbackView);
  }
}
