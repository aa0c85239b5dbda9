/*
 * Performs Dagger field injection into an OfflineLoadView that already exists. Nine providers are
 * held, one for each injected field. injectMembers takes a value from each provider, writes it
 * straight into the view's field, and then calls the view's initView. The static inject methods
 * can also be called one by one. initView runs only after all nine fields have been assigned.
 */
package com.zoho.sheet.android.offline.feature.docLoad;

import com.zoho.sheet.android.offline.OfflineReaderActivity;
import com.zoho.sheet.android.offline.feature.sheetload.OfflineSheetLoadView;
import com.zoho.sheet.android.offline.feature.toolbar.OfflineToolBarView;
import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentEditingEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentState;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * Records that a javax.inject.Named qualifier is in use; here it applies to the rid binding.
 */
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class OfflineLoadView_MembersInjector implements MembersInjector<OfflineLoadView> {
  /**
   * Supplies the StringBuffer bound under the name rid; injectRid stores the returned reference
   * directly in the view's field.
   */
  private final Provider<StringBuffer> ridProvider;

  private final Provider<OfflineReaderActivity> activityProvider;

  private final Provider<DocumentState> documentStateProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<OfflineSheetLoadView> sheetLoadViewProvider;

  private final Provider<DocumentEditingEnabled> documentEditingEnabledProvider;

  private final Provider<OfflineDocumentStateHandler> offlineDocumentStateHandlerProvider;

  private final Provider<OfflineToolBarView> toolbarViewProvider;

  /**
   * Providers are only stored here, not invoked; nothing is resolved until injectMembers runs, so
   * one injector can serve several views.
   */
  public OfflineLoadView_MembersInjector(
      Provider<StringBuffer> ridProvider,
      Provider<OfflineReaderActivity> activityProvider,
      Provider<DocumentState> documentStateProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<OfflineSheetLoadView> sheetLoadViewProvider,
      Provider<DocumentEditingEnabled> documentEditingEnabledProvider,
      Provider<OfflineDocumentStateHandler> offlineDocumentStateHandlerProvider,
      Provider<OfflineToolBarView> toolbarViewProvider) {
    this.ridProvider = ridProvider;
    this.activityProvider = activityProvider;
    this.documentStateProvider = documentStateProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
    this.sheetLoadViewProvider = sheetLoadViewProvider;
    this.documentEditingEnabledProvider = documentEditingEnabledProvider;
    this.offlineDocumentStateHandlerProvider = offlineDocumentStateHandlerProvider;
    this.toolbarViewProvider = toolbarViewProvider;
  }

  /**
   * Returns a new injector on every call; no caching happens here.
   */
  public static MembersInjector<OfflineLoadView> create(
      Provider<StringBuffer> ridProvider,
      Provider<OfflineReaderActivity> activityProvider,
      Provider<DocumentState> documentStateProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<OfflineSheetLoadView> sheetLoadViewProvider,
      Provider<DocumentEditingEnabled> documentEditingEnabledProvider,
      Provider<OfflineDocumentStateHandler> offlineDocumentStateHandlerProvider,
      Provider<OfflineToolBarView> toolbarViewProvider) {
    return new OfflineLoadView_MembersInjector(
        ridProvider,
        activityProvider,
        documentStateProvider,
        gridViewPresenterProvider,
        gridViewManagerProvider,
        sheetLoadViewProvider,
        documentEditingEnabledProvider,
        offlineDocumentStateHandlerProvider,
        toolbarViewProvider);
  }

  @Override
  public void injectMembers(OfflineLoadView instance) {
    // Each get() runs at injection time, so the scoping of each binding decides whether different
    // views receive the same instance.
    injectRid(instance, ridProvider.get());
    injectActivity(instance, activityProvider.get());
    injectDocumentState(instance, documentStateProvider.get());
    injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    injectGridViewManager(instance, gridViewManagerProvider.get());
    injectSheetLoadView(instance, sheetLoadViewProvider.get());
    injectDocumentEditingEnabled(instance, documentEditingEnabledProvider.get());
    injectOfflineDocumentStateHandler(instance, offlineDocumentStateHandlerProvider.get());
    injectToolbarView(instance, toolbarViewProvider.get());
    // initView is called last, after every field above is set; moving this call earlier would run
    // initView while some of those fields are still unassigned.
    injectInitView(instance);
  }

  /**
   * The Named annotation on the parameter matches the qualifier on the field, which ties this
   * method to the rid binding rather than to any other StringBuffer.
   */
  @Named("rid")
  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineLoadView.rid")
  public static void injectRid(OfflineLoadView instance, StringBuffer rid) {
    // A direct field write, so rid must be accessible from this package; the same holds for every
    // field assigned below.
    instance.rid = rid;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineLoadView.activity")
  public static void injectActivity(OfflineLoadView instance, OfflineReaderActivity activity) {
    instance.activity = activity;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineLoadView.documentState")
  public static void injectDocumentState(OfflineLoadView instance, DocumentState documentState) {
    instance.documentState = documentState;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineLoadView.gridViewPresenter")
  public static void injectGridViewPresenter(OfflineLoadView instance,
      GridViewPresenter gridViewPresenter) {
    instance.gridViewPresenter = gridViewPresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineLoadView.gridViewManager")
  public static void injectGridViewManager(OfflineLoadView instance,
      GridViewManager gridViewManager) {
    instance.gridViewManager = gridViewManager;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineLoadView.sheetLoadView")
  public static void injectSheetLoadView(OfflineLoadView instance,
      OfflineSheetLoadView sheetLoadView) {
    instance.sheetLoadView = sheetLoadView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineLoadView.documentEditingEnabled")
  public static void injectDocumentEditingEnabled(OfflineLoadView instance,
      DocumentEditingEnabled documentEditingEnabled) {
    instance.documentEditingEnabled = documentEditingEnabled;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineLoadView.offlineDocumentStateHandler")
  public static void injectOfflineDocumentStateHandler(OfflineLoadView instance,
      OfflineDocumentStateHandler offlineDocumentStateHandler) {
    instance.offlineDocumentStateHandler = offlineDocumentStateHandler;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineLoadView.toolbarView")
  public static void injectToolbarView(OfflineLoadView instance, OfflineToolBarView toolbarView) {
    instance.toolbarView = toolbarView;
  }

  /**
   * Takes no provider and only triggers initView; a caller that injects fields one at a time must
   * call this after all the other inject methods.
   */
  public static void injectInitView(OfflineLoadView instance) {
    instance.initView();
  }
}
