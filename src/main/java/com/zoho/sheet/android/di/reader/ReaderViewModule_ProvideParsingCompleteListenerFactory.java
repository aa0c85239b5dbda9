/*
 * Builds the reader screen's OnParsingCompleteListener for Dagger by pulling thirteen dependencies
 * from their providers and handing them, with the ReaderViewModule instance, to that module's
 * provideParsingCompleteListener method. The constructor and create only store the module and
 * providers, and nothing is fetched until get() is called. get() resolves every provider and then
 * delegates to the static provideParsingCompleteListener, which calls the module and rejects a
 * null result. Callers that already hold the dependency objects can use that same static method to
 * build the listener without any providers.
 */
package com.zoho.sheet.android.di.reader;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.network.response.ResponseManager;
import com.zoho.sheet.android.reader.feature.comments.CommentsPresenter;
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuPresenter;
import com.zoho.sheet.android.reader.feature.grid.GridViewManager;
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter;
import com.zoho.sheet.android.reader.feature.note.NoteView;
import com.zoho.sheet.android.reader.feature.ole.OlePresenter;
import com.zoho.sheet.android.reader.feature.selection.SelectionView;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView;
import com.zoho.sheet.android.reader.feature.sparkline.SparklineView;
import com.zoho.sheet.android.reader.feature.statusbar.FunctionBarView;
import com.zoho.sheet.android.reader.model.OnParsingCompleteListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The ScopeMetadata value ties this binding to the activity scope, but the class keeps no cached
 * result, so each get() call runs the module method again. Reuse of one listener within an
 * activity has to come from whatever holds this factory.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.zoho.sheet.android.di.ActivityScope")
public final class ReaderViewModule_ProvideParsingCompleteListenerFactory implements Factory<OnParsingCompleteListener> {
  /**
   * The module whose provideParsingCompleteListener does the actual construction. It is kept as a
   * field so that every get() calls the same module object.
   */
  private final ReaderViewModule module;

  /**
   * Each provider field is read only inside get(), so the objects behind them are fetched at the
   * moment a listener is requested, not when the factory is built.
   */
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<ContextMenuPresenter> contextMenuPresenterProvider;

  private final Provider<FunctionBarView> functionBarViewProvider;

  private final Provider<GridViewPresenter> gridViewPresenterProvider;

  private final Provider<OlePresenter> olePresenterProvider;

  private final Provider<SheetListView> sheetListViewProvider;

  private final Provider<SelectionView> selectionViewProvider;

  private final Provider<SparklineView> sparklineViewProvider;

  private final Provider<CommentsPresenter> commentsPresenterProvider;

  private final Provider<ResponseManager> responseManagerProvider;

  private final Provider<GridViewManager> gridViewManagerProvider;

  private final Provider<NoteView> noteViewProvider;

  /**
   * Stores the arguments unchanged and checks none of them for null. A null provider only shows up
   * as a NullPointerException when get() dereferences it.
   */
  public ReaderViewModule_ProvideParsingCompleteListenerFactory(ReaderViewModule module,
      Provider<AppCompatActivity> activityProvider, Provider<Workbook> workbookProvider,
      Provider<ContextMenuPresenter> contextMenuPresenterProvider,
      Provider<FunctionBarView> functionBarViewProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<OlePresenter> olePresenterProvider, Provider<SheetListView> sheetListViewProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<SparklineView> sparklineViewProvider,
      Provider<CommentsPresenter> commentsPresenterProvider,
      Provider<ResponseManager> responseManagerProvider,
      Provider<GridViewManager> gridViewManagerProvider, Provider<NoteView> noteViewProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.workbookProvider = workbookProvider;
    this.contextMenuPresenterProvider = contextMenuPresenterProvider;
    this.functionBarViewProvider = functionBarViewProvider;
    this.gridViewPresenterProvider = gridViewPresenterProvider;
    this.olePresenterProvider = olePresenterProvider;
    this.sheetListViewProvider = sheetListViewProvider;
    this.selectionViewProvider = selectionViewProvider;
    this.sparklineViewProvider = sparklineViewProvider;
    this.commentsPresenterProvider = commentsPresenterProvider;
    this.responseManagerProvider = responseManagerProvider;
    this.gridViewManagerProvider = gridViewManagerProvider;
    this.noteViewProvider = noteViewProvider;
  }

  @Override
  public OnParsingCompleteListener get() {
    // Arguments are evaluated left to right, so the activity is fetched first and the note view
    // last. If any provider throws, the ones after it are not called and no listener is built. The
    // module is asked for a listener only once all thirteen objects are in hand.
    return provideParsingCompleteListener(module, activityProvider.get(), workbookProvider.get(), contextMenuPresenterProvider.get(), functionBarViewProvider.get(), gridViewPresenterProvider.get(), olePresenterProvider.get(), sheetListViewProvider.get(), selectionViewProvider.get(), sparklineViewProvider.get(), commentsPresenterProvider.get(), responseManagerProvider.get(), gridViewManagerProvider.get(), noteViewProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same arguments in the same order. It does
   * nothing beyond allocation, so it can be called before any provider is able to supply a value.
   */
  public static ReaderViewModule_ProvideParsingCompleteListenerFactory create(
      ReaderViewModule module, Provider<AppCompatActivity> activityProvider,
      Provider<Workbook> workbookProvider,
      Provider<ContextMenuPresenter> contextMenuPresenterProvider,
      Provider<FunctionBarView> functionBarViewProvider,
      Provider<GridViewPresenter> gridViewPresenterProvider,
      Provider<OlePresenter> olePresenterProvider, Provider<SheetListView> sheetListViewProvider,
      Provider<SelectionView> selectionViewProvider,
      Provider<SparklineView> sparklineViewProvider,
      Provider<CommentsPresenter> commentsPresenterProvider,
      Provider<ResponseManager> responseManagerProvider,
      Provider<GridViewManager> gridViewManagerProvider, Provider<NoteView> noteViewProvider) {
    return new ReaderViewModule_ProvideParsingCompleteListenerFactory(module, activityProvider, workbookProvider, contextMenuPresenterProvider, functionBarViewProvider, gridViewPresenterProvider, olePresenterProvider, sheetListViewProvider, selectionViewProvider, sparklineViewProvider, commentsPresenterProvider, responseManagerProvider, gridViewManagerProvider, noteViewProvider);
  }

  public static OnParsingCompleteListener provideParsingCompleteListener(
      ReaderViewModule instance, AppCompatActivity activity, Workbook workbook,
      ContextMenuPresenter contextMenuPresenter, FunctionBarView functionBarView,
      GridViewPresenter gridViewPresenter, OlePresenter olePresenter, SheetListView sheetListView,
      SelectionView selectionView, SparklineView sparklineView, CommentsPresenter commentsPresenter,
      ResponseManager responseManager, GridViewManager gridViewManager, NoteView noteView) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get() never receive a null listener.
    return Preconditions.checkNotNullFromProvides(instance.provideParsingCompleteListener(activity, workbook, contextMenuPresenter, functionBarView, gridViewPresenter, olePresenter, sheetListView, selectionView, sparklineView, commentsPresenter, responseManager, gridViewManager, noteView));
  }
}
