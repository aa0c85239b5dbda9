/*
 * Fills the injected fields of a ReaderLoadView from fourteen Providers and then runs its setup
 * method. The constructor, or create(), stores one Provider per field. injectMembers() calls get()
 * on each Provider in turn and assigns the result through the matching static inject method. It
 * calls initView() last, so initView() can rely on every field having been set. The static methods
 * can also be called on their own, each writing a single field with no checks, and whether get()
 * returns a shared or a new object depends on the Provider's binding, not on this class.
 */
package com.zoho.sheet.android.reader.feature.docload;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.reader.feature.collaboration.CollaborationHandler;
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView;
import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.installzs.InstallBannerView;
import com.zoho.sheet.android.reader.feature.loadsheet.SheetLoadView;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentEditingEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentState;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * The QualifierMetadata annotation lists Named as the only qualifier used here, which matches the
 * single Named("rid") binding below.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
public final class ReaderLoadView_MembersInjector implements MembersInjector<ReaderLoadView> {
  /**
   * Supplies the StringBuffer bound under the name rid; because a StringBuffer is mutable, if the
   * binding shares one instance, every holder of it sees changes made through the injected field.
   */
  private final Provider<StringBuffer> ridProvider;

  /**
   * Each Provider field feeds exactly one ReaderLoadView field of the same type, and this one
   * feeds the hosting activity.
   */
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<ToolbarView> toolbarViewProvider;

  private final Provider<DocumentState> documentStateProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<DocumentEditingEnabled> documentEditingEnabledProvider;

  private final Provider<SheetListView> sheetListViewProvider;

  private final Provider<SelectionView> selectionViewProvider;

  private final Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider;

  private final Provider<SheetLoadView> sheetLoadViewProvider;

  private final Provider<CollaborationHandler> collaborationHandlerProvider;

  private final Provider<ReaderDocumentStateHandler> readerDocumentStateHandlerProvider;

  private final Provider<InstallBannerView> installBannerViewProvider;

  /**
   * Parameter order must match create(); since every Provider here has a distinct type, passing
   * two of them in the wrong positions fails to compile rather than wiring the wrong object.
   */
  public ReaderLoadView_MembersInjector(Provider<StringBuffer> ridProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<ToolbarView> toolbarViewProvider, Provider<DocumentState> documentStateProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<DocumentEditingEnabled> documentEditingEnabledProvider,
      Provider<SheetListView> sheetListViewProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider,
      Provider<SheetLoadView> sheetLoadViewProvider,
      Provider<CollaborationHandler> collaborationHandlerProvider,
      Provider<ReaderDocumentStateHandler> readerDocumentStateHandlerProvider,
      Provider<InstallBannerView> installBannerViewProvider) {
    // Only stores the Providers, so nothing is requested from the graph until injectMembers()
    // runs.
    this.ridProvider = ridProvider;
    this.activityProvider = activityProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
    this.toolbarViewProvider = toolbarViewProvider;
    this.documentStateProvider = documentStateProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.documentEditingEnabledProvider = documentEditingEnabledProvider;
    this.sheetListViewProvider = sheetListViewProvider;
    this.selectionViewProvider = selectionViewProvider;
    this.gridLayoutCallbackViewProvider = gridLayoutCallbackViewProvider;
    this.sheetLoadViewProvider = sheetLoadViewProvider;
    this.collaborationHandlerProvider = collaborationHandlerProvider;
    this.readerDocumentStateHandlerProvider = readerDocumentStateHandlerProvider;
    this.installBannerViewProvider = installBannerViewProvider;
  }

  /**
   * Factory entry point that only forwards the Providers to the constructor and does no work of
   * its own.
   */
  public static MembersInjector<ReaderLoadView> create(Provider<StringBuffer> ridProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<GridViewManager> gridViewManagerProvider,
      Provider<ToolbarView> toolbarViewProvider, Provider<DocumentState> documentStateProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<DocumentEditingEnabled> documentEditingEnabledProvider,
      Provider<SheetListView> sheetListViewProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<GridLayoutCallbackView> gridLayoutCallbackViewProvider,
      Provider<SheetLoadView> sheetLoadViewProvider,
      Provider<CollaborationHandler> collaborationHandlerProvider,
      Provider<ReaderDocumentStateHandler> readerDocumentStateHandlerProvider,
      Provider<InstallBannerView> installBannerViewProvider) {
    return new ReaderLoadView_MembersInjector(ridProvider, activityProvider, gridViewManagerProvider, toolbarViewProvider, documentStateProvider, gridViewPresenterProvider, documentEditingEnabledProvider, sheetListViewProvider, selectionViewProvider, gridLayoutCallbackViewProvider, sheetLoadViewProvider, collaborationHandlerProvider, readerDocumentStateHandlerProvider, installBannerViewProvider);
  }

  @Override
  public void injectMembers(ReaderLoadView instance) {
    // rid is set first and the others follow in field declaration order, though none of these
    // assignments reads another field.
    injectRid(instance, ridProvider.get());
    ReaderLoadView_MembersInjector.injectActivity(instance, activityProvider.get());
    ReaderLoadView_MembersInjector.injectGridViewManager(instance, gridViewManagerProvider.get());
    ReaderLoadView_MembersInjector.injectToolbarView(instance, toolbarViewProvider.get());
    ReaderLoadView_MembersInjector.injectDocumentState(instance, documentStateProvider.get());
    ReaderLoadView_MembersInjector.injectGridViewPresenter(instance, gridViewPresenterProvider.get());
    ReaderLoadView_MembersInjector.injectDocumentEditingEnabled(instance, documentEditingEnabledProvider.get());
    ReaderLoadView_MembersInjector.injectSheetListView(instance, sheetListViewProvider.get());
    ReaderLoadView_MembersInjector.injectSelectionView(instance, selectionViewProvider.get());
    ReaderLoadView_MembersInjector.injectGridLayoutCallbackView(instance, gridLayoutCallbackViewProvider.get());
    ReaderLoadView_MembersInjector.injectSheetLoadView(instance, sheetLoadViewProvider.get());
    ReaderLoadView_MembersInjector.injectCollaborationHandler(instance, collaborationHandlerProvider.get());
    ReaderLoadView_MembersInjector.injectReaderDocumentStateHandler(instance, readerDocumentStateHandlerProvider.get());
    ReaderLoadView_MembersInjector.injectInstallBannerView(instance, installBannerViewProvider.get());
    // Must stay last so initView() runs on the fully populated instance; moving it earlier would
    // let it see fields that are still unset.
    ReaderLoadView_MembersInjector.injectInitView(instance);
  }

  /**
   * The Named qualifier picks the rid binding out of any other StringBuffer the graph may provide,
   * since the type alone cannot tell them apart.
   */
  @Named("rid")
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadView.rid")
  public static void injectRid(ReaderLoadView instance, StringBuffer rid) {
    instance.rid = rid;
  }

  /**
   * Each InjectedFieldSignature names the ReaderLoadView field the method writes, tying the method
   * to that field for Dagger.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadView.activity")
  public static void injectActivity(ReaderLoadView instance, AppCompatActivity activity) {
    // Plain assignment with no null check, so a null from the Provider is stored as it is.
    instance.activity = activity;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadView.gridViewManager")
  public static void injectGridViewManager(ReaderLoadView instance, GridViewManager gridViewManager) {
    instance.gridViewManager = gridViewManager;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadView.toolbarView")
  public static void injectToolbarView(ReaderLoadView instance, ToolbarView toolbarView) {
    instance.toolbarView = toolbarView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadView.documentState")
  public static void injectDocumentState(ReaderLoadView instance, DocumentState documentState) {
    instance.documentState = documentState;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadView.gridViewPresenter")
  public static void injectGridViewPresenter(ReaderLoadView instance,
      GridViewPresenter gridViewPresenter) {
    instance.gridViewPresenter = gridViewPresenter;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadView.documentEditingEnabled")
  public static void injectDocumentEditingEnabled(ReaderLoadView instance,
      DocumentEditingEnabled documentEditingEnabled) {
    instance.documentEditingEnabled = documentEditingEnabled;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadView.sheetListView")
  public static void injectSheetListView(ReaderLoadView instance, SheetListView sheetListView) {
    instance.sheetListView = sheetListView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadView.selectionView")
  public static void injectSelectionView(ReaderLoadView instance, SelectionView selectionView) {
    instance.selectionView = selectionView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadView.gridLayoutCallbackView")
  public static void injectGridLayoutCallbackView(ReaderLoadView instance,
      GridLayoutCallbackView gridLayoutCallbackView) {
    instance.gridLayoutCallbackView = gridLayoutCallbackView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadView.sheetLoadView")
  public static void injectSheetLoadView(ReaderLoadView instance, SheetLoadView sheetLoadView) {
    instance.sheetLoadView = sheetLoadView;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadView.collaborationHandler")
  public static void injectCollaborationHandler(ReaderLoadView instance,
      CollaborationHandler collaborationHandler) {
    instance.collaborationHandler = collaborationHandler;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadView.readerDocumentStateHandler")
  public static void injectReaderDocumentStateHandler(ReaderLoadView instance,
      ReaderDocumentStateHandler readerDocumentStateHandler) {
    instance.readerDocumentStateHandler = readerDocumentStateHandler;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadView.installBannerView")
  public static void injectInstallBannerView(ReaderLoadView instance,
      InstallBannerView installBannerView) {
    instance.installBannerView = installBannerView;
  }

  /**
   * Unlike the other static methods, this writes no field and only calls initView(); calling it on
   * its own before the fields are injected runs initView() against unset fields.
   */
  public static void injectInitView(ReaderLoadView instance) {
    instance.initView();
  }
}
