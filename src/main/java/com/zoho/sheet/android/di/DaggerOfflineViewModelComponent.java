/*
 * Builds and hands out the view models, tasks, services and mode objects for one spreadsheet
 * panel. Each one is wired to the context, request, workbook and other values that two parent
 * components supply. The nested Builder requires both parents, then the constructor runs
 * initialize and initialize2 to assign every provider field in dependency order. Providers wrapped
 * in DoubleCheck build their object on the first get() and return it afterwards, so consumers of
 * one component share those instances. Unwrapped tasks and services are built anew on each
 * request, and parent-owned values are fetched on every call and checked for null.
 */
package com.zoho.sheet.android.di;

import android.content.Context;

import com.zoho.sheet.android.data.parser.SheetMessageParser;
import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.editor.feature.imageincell.CellImageViewModel;
import com.zoho.sheet.android.editor.feature.imageincell.CellImageViewModel_Factory;
import com.zoho.sheet.android.editor.service.web.search.FindOfflineService;
import com.zoho.sheet.android.editor.service.web.search.FindOfflineService_Factory;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.network.UserPresenceParser;
import com.zoho.sheet.android.network.response.ResponseManager;
import com.zoho.sheet.android.offline.OfflineViewModelContainer;
import com.zoho.sheet.android.offline.feature.docLoad.OfflineLoadViewModel;
import com.zoho.sheet.android.offline.feature.docLoad.OfflineLoadViewModel_Factory;
import com.zoho.sheet.android.offline.feature.find.OfflineSearchViewModel;
import com.zoho.sheet.android.offline.feature.find.OfflineSearchViewModel_Factory;
import com.zoho.sheet.android.offline.feature.sheetlist.OfflineSheetListViewModel;
import com.zoho.sheet.android.offline.feature.sheetlist.OfflineSheetListViewModel_Factory;
import com.zoho.sheet.android.offline.feature.sheetload.OfflineSheetLoadViewModel;
import com.zoho.sheet.android.offline.feature.sheetload.OfflineSheetLoadViewModel_Factory;
import com.zoho.sheet.android.offline.service.DeferredFetchOfflineService;
import com.zoho.sheet.android.offline.service.DeferredFetchOfflineService_Factory;
import com.zoho.sheet.android.offline.service.LoadRemoteWorkbookOfflineService;
import com.zoho.sheet.android.offline.service.LoadRemoteWorkbookOfflineService_Factory;
import com.zoho.sheet.android.offline.task.DeferredFetchOfflineTask;
import com.zoho.sheet.android.offline.task.DeferredFetchOfflineTask_Factory;
import com.zoho.sheet.android.offline.task.FindOfflineTask;
import com.zoho.sheet.android.offline.task.FindOfflineTask_Factory;
import com.zoho.sheet.android.offline.task.ImportRemoteDocTask_Factory;
import com.zoho.sheet.android.offline.task.LoadRemoteWorkbookOfflineTask;
import com.zoho.sheet.android.offline.task.LoadRemoteWorkbookOfflineTask_Factory;
import com.zoho.sheet.android.pex.SheetCollaborationHandler;
import com.zoho.sheet.android.pex.SheetMessageHandler;
import com.zoho.sheet.android.reader.feature.callmenu.CallViewModel;
import com.zoho.sheet.android.reader.feature.callmenu.CallViewModel_Factory;
import com.zoho.sheet.android.reader.feature.collaboration.CollaborationViewModel;
import com.zoho.sheet.android.reader.feature.collaboration.CollaborationViewModel_Factory;
import com.zoho.sheet.android.reader.feature.comments.CommentsViewModel;
import com.zoho.sheet.android.reader.feature.comments.CommentsViewModel_Factory;
import com.zoho.sheet.android.reader.feature.comments.usecase.CommentViewCountTextUpdateUseCase;
import com.zoho.sheet.android.reader.feature.comments.usecase.CommentViewCountTextUpdateUseCase_Factory;
import com.zoho.sheet.android.reader.feature.comments.usecase.CommentViewTypeValidationUseCase;
import com.zoho.sheet.android.reader.feature.comments.usecase.CommentViewTypeValidationUseCase_Factory;
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuViewModel;
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuViewModel_Factory;
import com.zoho.sheet.android.reader.feature.contextmenu.usecase.ContextMenuUseCase;
import com.zoho.sheet.android.reader.feature.contextmenu.usecase.ContextMenuUseCase_Factory;
import com.zoho.sheet.android.reader.feature.formulabar.CellContentViewModel;
import com.zoho.sheet.android.reader.feature.formulabar.CellContentViewModel_Factory;
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackViewModel;
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackViewModel_Factory;
import com.zoho.sheet.android.reader.feature.grid.GridViewViewModel;
import com.zoho.sheet.android.reader.feature.grid.GridViewViewModel_Factory;
import com.zoho.sheet.android.reader.feature.hyperlink.HrefViewModel;
import com.zoho.sheet.android.reader.feature.hyperlink.HrefViewModel_Factory;
import com.zoho.sheet.android.reader.feature.hyperlink.usecase.ActionTileUseCase;
import com.zoho.sheet.android.reader.feature.hyperlink.usecase.ActionTileUseCase_Factory;
import com.zoho.sheet.android.reader.feature.loadsheet.SheetLoadViewModel;
import com.zoho.sheet.android.reader.feature.loadsheet.SheetLoadViewModel_Factory;
import com.zoho.sheet.android.reader.feature.multirange.MultiRangeSelectionViewModel;
import com.zoho.sheet.android.reader.feature.multirange.MultiRangeSelectionViewModel_Factory;
import com.zoho.sheet.android.reader.feature.note.NoteViewModel;
import com.zoho.sheet.android.reader.feature.note.NoteViewModel_Factory;
import com.zoho.sheet.android.reader.feature.ole.OlePresenterModel;
import com.zoho.sheet.android.reader.feature.ole.OlePresenterModel_Factory;
import com.zoho.sheet.android.reader.feature.ole.usecases.OleMenuUseCase;
import com.zoho.sheet.android.reader.feature.ole.usecases.OleMenuUseCase_Factory;
import com.zoho.sheet.android.reader.feature.search.SearchViewModel;
import com.zoho.sheet.android.reader.feature.search.SearchViewModel_Factory;
import com.zoho.sheet.android.reader.feature.search.usecase.EndOfSearchUseCase;
import com.zoho.sheet.android.reader.feature.search.usecase.EndOfSearchUseCase_Factory;
import com.zoho.sheet.android.reader.feature.search.usecase.FindInputUseCase;
import com.zoho.sheet.android.reader.feature.search.usecase.FindInputUseCase_Factory;
import com.zoho.sheet.android.reader.feature.search.usecase.RefreshFindViewUseCase;
import com.zoho.sheet.android.reader.feature.search.usecase.RefreshFindViewUseCase_Factory;
import com.zoho.sheet.android.reader.feature.search.usecase.SelecteTraversalModeUseCase;
import com.zoho.sheet.android.reader.feature.search.usecase.SelecteTraversalModeUseCase_Factory;
import com.zoho.sheet.android.reader.feature.selection.SelectionViewModel;
import com.zoho.sheet.android.reader.feature.selection.SelectionViewModel_Factory;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListViewModel;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListViewModel_Factory;
import com.zoho.sheet.android.reader.feature.sheetlist.usecase.DeleteSheetTabUseCase;
import com.zoho.sheet.android.reader.feature.sheetlist.usecase.DeleteSheetTabUseCase_Factory;
import com.zoho.sheet.android.reader.feature.sheetlist.usecase.FetchSheetTabPositionUseCase;
import com.zoho.sheet.android.reader.feature.sheetlist.usecase.FetchSheetTabPositionUseCase_Factory;
import com.zoho.sheet.android.reader.feature.sheetlist.usecase.InsertSheetTabUseCase;
import com.zoho.sheet.android.reader.feature.sheetlist.usecase.InsertSheetTabUseCase_Factory;
import com.zoho.sheet.android.reader.feature.sheetlist.usecase.MoveSheetTabUseCase;
import com.zoho.sheet.android.reader.feature.sheetlist.usecase.MoveSheetTabUseCase_Factory;
import com.zoho.sheet.android.reader.feature.sheetlist.usecase.RenameSheetTabUseCase;
import com.zoho.sheet.android.reader.feature.sheetlist.usecase.RenameSheetTabUseCase_Factory;
import com.zoho.sheet.android.reader.feature.sparkline.SparklineViewModel;
import com.zoho.sheet.android.reader.feature.sparkline.SparklineViewModel_Factory;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentEditingEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentEditingEnabled_Factory;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentState;
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentState_Factory;
import com.zoho.sheet.android.reader.feature.stateidentifier.DragAndDropMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.DragAndDropMode_Factory;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode_Factory;
import com.zoho.sheet.android.reader.feature.stateidentifier.FindMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FindMode_Factory;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormatPainterMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormatPainterMode_Factory;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaBarEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaBarEnabled_Factory;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode_Factory;
import com.zoho.sheet.android.reader.feature.stateidentifier.FullscreenMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.FullscreenMode_Factory;
import com.zoho.sheet.android.reader.feature.stateidentifier.HardKeyEventHandlingEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.HardKeyEventHandlingEnabled_Factory;
import com.zoho.sheet.android.reader.feature.stateidentifier.HeadersEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.HeadersEnabled_Factory;
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode_Factory;
import com.zoho.sheet.android.reader.feature.stateidentifier.OcrMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.OcrMode_Factory;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode;
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode_Factory;
import com.zoho.sheet.android.reader.feature.stateidentifier.SheetTabsEnabled;
import com.zoho.sheet.android.reader.feature.stateidentifier.SheetTabsEnabled_Factory;
import com.zoho.sheet.android.reader.feature.statusbar.FunctionBarViewModel;
import com.zoho.sheet.android.reader.feature.statusbar.FunctionBarViewModel_Factory;
import com.zoho.sheet.android.reader.feature.statusbar.FunctionEvaluator;
import com.zoho.sheet.android.reader.feature.statusbar.FunctionEvaluator_Factory;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.AllowFunctionValidationUseCase;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.AllowFunctionValidationUseCase_Factory;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.ArithmeticFunctionsUseCase;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.ArithmeticFunctionsUseCase_Factory;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.DataAvailabilityCheckUseCase;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.DataAvailabilityCheckUseCase_Factory;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.DateTimeFormatConversionUseCase;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.DateTimeFormatConversionUseCase_Factory;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.FunctionBarActionStringUseCase;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.FunctionBarActionStringUseCase_Factory;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.FunctionResultConversionUseCase;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.FunctionResultConversionUseCase_Factory;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.ShowFunctionBarResultUseCase;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.ShowFunctionBarResultUseCase_Factory;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.ShowStatusBarUseCase;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.ShowStatusBarUseCase_Factory;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarViewModel;
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarViewModel_Factory;
import com.zoho.sheet.android.reader.feature.toolbar.usecase.AppbarAnimationUseCase;
import com.zoho.sheet.android.reader.feature.toolbar.usecase.AppbarAnimationUseCase_Factory;
import com.zoho.sheet.android.reader.feature.toolbar.usecase.ShowToolbarUseCase;
import com.zoho.sheet.android.reader.feature.toolbar.usecase.ShowToolbarUseCase_Factory;
import com.zoho.sheet.android.reader.feature.toolbar.usecase.ToolbarMenuUseCase;
import com.zoho.sheet.android.reader.feature.toolbar.usecase.ToolbarMenuUseCase_Factory;
import com.zoho.sheet.android.reader.feature.toolbar.usecase.ToolbarUiStateUseCase;
import com.zoho.sheet.android.reader.feature.toolbar.usecase.ToolbarUiStateUseCase_Factory;
import com.zoho.sheet.android.reader.network.RequestParameters;
import com.zoho.sheet.android.reader.service.offline.SyncCheckTimerImplService;
import com.zoho.sheet.android.reader.service.offline.contextmenu.CopyOfflineService;
import com.zoho.sheet.android.reader.service.offline.contextmenu.CopyOfflineService_Factory;
import com.zoho.sheet.android.reader.service.offline.statusbar.QuickFunctionComputationOfflineService;
import com.zoho.sheet.android.reader.service.offline.statusbar.QuickFunctionComputationOfflineService_Factory;
import com.zoho.sheet.android.reader.service.web.ExportSheetWebService_Factory;
import com.zoho.sheet.android.reader.service.web.FetchPhotoUsingZUIDService;
import com.zoho.sheet.android.reader.service.web.FetchPhotoUsingZUIDService_Factory;
import com.zoho.sheet.android.reader.service.web.SaveToMyAccountWebService;
import com.zoho.sheet.android.reader.service.web.SaveToMyAccountWebService_Factory;
import com.zoho.sheet.android.reader.service.web.contextmenu.CopyWebService;
import com.zoho.sheet.android.reader.service.web.contextmenu.CopyWebService_Factory;
import com.zoho.sheet.android.reader.service.web.docload.DeferredFetchWebService;
import com.zoho.sheet.android.reader.service.web.docload.DeferredFetchWebService_Factory;
import com.zoho.sheet.android.reader.service.web.docload.LoadRemoteWorkbookTask;
import com.zoho.sheet.android.reader.service.web.docload.LoadRemoteWorkbookTask_Factory;
import com.zoho.sheet.android.reader.service.web.docload.LoadRemoteWorkbookWebService;
import com.zoho.sheet.android.reader.service.web.docload.LoadRemoteWorkbookWebService_Factory;
import com.zoho.sheet.android.reader.service.web.docload.LoadWorkbookTask;
import com.zoho.sheet.android.reader.service.web.docload.LoadWorkbookTask_Factory;
import com.zoho.sheet.android.reader.service.web.docload.LoadWorkbookWebService;
import com.zoho.sheet.android.reader.service.web.docload.LoadWorkbookWebService_Factory;
import com.zoho.sheet.android.reader.service.web.docload.PostDocLoadWebService;
import com.zoho.sheet.android.reader.service.web.docload.PostDocLoadWebService_Factory;
import com.zoho.sheet.android.reader.service.web.docload.ReloadWorkbookWebService;
import com.zoho.sheet.android.reader.service.web.docload.ReloadWorkbookWebService_Factory;
import com.zoho.sheet.android.reader.service.web.fetchdata.FetchDataWebService;
import com.zoho.sheet.android.reader.service.web.fetchdata.FetchDataWebService_Factory;
import com.zoho.sheet.android.reader.service.web.fetchdata.PreFetchViewportWebService;
import com.zoho.sheet.android.reader.service.web.fetchdata.PreFetchViewportWebService_Factory;
import com.zoho.sheet.android.reader.service.web.fetchdata.TimerService;
import com.zoho.sheet.android.reader.service.web.fetchdata.TimerService_Factory;
import com.zoho.sheet.android.reader.service.web.search.FindWebService;
import com.zoho.sheet.android.reader.service.web.search.FindWebService_Factory;
import com.zoho.sheet.android.reader.service.web.statusbar.QuickFunctionComputationWebService;
import com.zoho.sheet.android.reader.service.web.statusbar.QuickFunctionComputationWebService_Factory;
import com.zoho.sheet.android.reader.service.web.wms.FetchWMSDomainService;
import com.zoho.sheet.android.reader.service.web.wms.FetchWMSDomainService_Factory;
import com.zoho.sheet.android.reader.service.web.wms.HJoinCollabWebService;
import com.zoho.sheet.android.reader.service.web.wms.HJoinCollabWebService_Factory;
import com.zoho.sheet.android.reader.service.web.wms.PexConnectorWebService;
import com.zoho.sheet.android.reader.service.web.wms.PexConnectorWebService_Factory;
import com.zoho.sheet.android.reader.task.ChartJSDownloadTask_Factory;
import com.zoho.sheet.android.reader.task.ExportSheetTask;
import com.zoho.sheet.android.reader.task.ExportSheetTask_Factory;
import com.zoho.sheet.android.reader.task.FetchPhotoUsingZUIDTask;
import com.zoho.sheet.android.reader.task.FetchPhotoUsingZUIDTask_Factory;
import com.zoho.sheet.android.reader.task.SaveToAccountTask;
import com.zoho.sheet.android.reader.task.SaveToAccountTask_Factory;
import com.zoho.sheet.android.reader.task.SyncCheckTimerTask;
import com.zoho.sheet.android.reader.task.contextmenu.CopyTask;
import com.zoho.sheet.android.reader.task.contextmenu.CopyTask_Factory;
import com.zoho.sheet.android.reader.task.docload.DeferredFetchTask;
import com.zoho.sheet.android.reader.task.docload.DeferredFetchTask_Factory;
import com.zoho.sheet.android.reader.task.docload.PostDocLoadTask;
import com.zoho.sheet.android.reader.task.docload.PostDocLoadTask_Factory;
import com.zoho.sheet.android.reader.task.docload.ReloadWorkbookTask;
import com.zoho.sheet.android.reader.task.docload.ReloadWorkbookTask_Factory;
import com.zoho.sheet.android.reader.task.fetchdata.FetchDataTask;
import com.zoho.sheet.android.reader.task.fetchdata.FetchDataTask_Factory;
import com.zoho.sheet.android.reader.task.newurl.ForcedUpdateCheckTask_Factory;
import com.zoho.sheet.android.reader.task.search.FindActionTask;
import com.zoho.sheet.android.reader.task.search.FindActionTask_Factory;
import com.zoho.sheet.android.reader.task.sheetlist.SwitchSheetTask;
import com.zoho.sheet.android.reader.task.sheetlist.SwitchSheetTask_Factory;
import com.zoho.sheet.android.reader.task.statusbar.QuickFunctionComputationTask;
import com.zoho.sheet.android.reader.task.statusbar.QuickFunctionComputationTask_Factory;
import com.zoho.sheet.android.reader.task.wms.FetchWMSDomainTask;
import com.zoho.sheet.android.reader.task.wms.FetchWMSDomainTask_Factory;
import com.zoho.sheet.android.reader.task.wms.HJoinCollabTask;
import com.zoho.sheet.android.reader.task.wms.HJoinCollabTask_Factory;
import com.zoho.sheet.android.reader.task.wms.PexConnectorTask;
import com.zoho.sheet.android.reader.task.wms.PexConnectorTask_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements OfflineViewModelComponent with one Provider field per binding. Each accessor either
 * calls a field's get() or asks a parent component directly. The constructor is private, so
 * instances come only from builder().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerOfflineViewModelComponent implements OfflineViewModelComponent {
  private final DaggerOfflineViewModelComponent offlineViewModelComponent = this;

  // App-level parent that supplies the context, request, collaboration handler and message
  // handler. Several accessors call it directly instead of going through the bridge providers.
  private final OfflineAppComponent offlineAppComponent;

  // Panel-level parent that supplies rid, workbook, request parameters, task id, response manager,
  // user presence parser and the sync-check timer objects.
  private final OfflinePanelComponent offlinePanelComponent;

  // Bridge to the panel's rid buffer, fetched from the panel on each get() rather than cached
  // here. It is passed to the remote-load services and to the OfflineLoadViewModel,
  // OlePresenterModel and ToolbarViewModel.
  private Provider<StringBuffer> ridProvider;

  // Bridge to the panel's Workbook, queried on every get(). A scoped view model keeps the instance
  // it received when it was first built. Each new unscoped service asks the panel again.
  private Provider<Workbook> workbookProvider;

  // Bridge to the app Context, the dependency passed to the largest number of view models and
  // services in this component.
  private Provider<Context> contextProvider;

  // Bridge to the app's Request, given to the web services that talk to the server and to
  // OfflineLoadViewModel.
  private Provider<Request<?>> requestProvider;

  // Unscoped, so each get() builds a new LoadWorkbookWebService over requestProvider.
  private Provider<LoadWorkbookWebService> loadWorkbookWebServiceProvider;

  // Wrapped in DoubleCheck, so OfflineLoadViewModel and every loadWorkbookTask() caller share one
  // LoadWorkbookTask.
  private Provider<LoadWorkbookTask> loadWorkbookTaskProvider;

  // Unscoped web service used by both the online and offline remote-workbook load tasks. Each task
  // receives its own instance.
  private Provider<LoadRemoteWorkbookWebService> loadRemoteWorkbookWebServiceProvider;

  // Scoped remote-load task. The same instance goes into OfflineLoadViewModel and is returned by
  // loadRemoteWorkbookTask().
  private Provider<LoadRemoteWorkbookTask> loadRemoteWorkbookTaskProvider;

  // Declared before its service, but initialize assigns it after fetchWMSDomainServiceProvider
  // because its factory captures that provider; field declaration order plays no part in the
  // wiring.
  private Provider<FetchWMSDomainTask> fetchWMSDomainTaskProvider;

  private Provider<FetchWMSDomainService> fetchWMSDomainServiceProvider;

  // Unscoped task over PexConnectorWebService, which is built from the app's collaboration handler
  // and message handler.
  private Provider<PexConnectorTask> pexConnectorTaskProvider;

  // Bridge to the app's collaboration handler. Of the providers here, only PexConnectorWebService
  // consumes it.
  private Provider<SheetCollaborationHandler> sheetCollaborationHandlerProvider;

  // Bridge to the app's message handler, used with the collaboration handler to build
  // PexConnectorWebService.
  private Provider<SheetMessageHandler> sheetMessageHandlerProvider;

  private Provider<PexConnectorWebService> pexConnectorWebServiceProvider;

  // Bridge to the panel's RequestParameters. It is consumed by the copy, find, deferred-fetch,
  // post-load, fetch-data, prefetch, reload, save, quick-function and collaboration-join services.
  private Provider<RequestParameters> requestParametersProvider;

  // Bridge to the panel's task id, the one bridge that skips the null check. It is used only to
  // build the sheet message parser listener.
  private Provider<Integer> taskIdProvider;

  // Scoped listener that comes from a provider method on OfflineViewModelModule.
  // ContextMenuViewModel and the sheetMessageParserListener() accessor share the same listener.
  private Provider<SheetMessageParser.SheetMessageParserListener> provideSheetMessageParserProvider;

  // Unscoped copy task that pairs a web service with an offline service. Each get() creates both
  // services anew.
  private Provider<CopyTask> copyTaskProvider;

  private Provider<CopyWebService> copyWebServiceProvider;

  private Provider<CopyOfflineService> copyOfflineServiceProvider;

  // Scoped use case. The instance injected into ContextMenuViewModel is the same one that
  // contextMenuUseCase() returns.
  private Provider<ContextMenuUseCase> contextMenuUseCaseProvider;

  // Scoped and also injected into OfflineLoadViewModel, so that view model and
  // contextMenuViewModel() callers hold one and the same object.
  private Provider<ContextMenuViewModel> contextMenuViewModelProvider;

  private Provider<LoadRemoteWorkbookOfflineService> loadRemoteWorkbookOfflineServiceProvider;

  // Unscoped offline variant of the remote-load task. It gets a new LoadRemoteWorkbookWebService
  // and a new LoadRemoteWorkbookOfflineService on each get().
  private Provider<LoadRemoteWorkbookOfflineTask> loadRemoteWorkbookOfflineTaskProvider;

  // Scoped load view model with thirteen dependencies. The chart-script download, forced-update
  // check and remote-import tasks come from factories that have no field here.
  private Provider<OfflineLoadViewModel> offlineLoadViewModelProvider;

  private Provider<FindWebService> findWebServiceProvider;

  // Unscoped find task, so OfflineSearchViewModel and SearchViewModel each hold their own instance
  // and their own FindWebService.
  private Provider<FindActionTask> findActionTaskProvider;

  // This and the next three search use cases are scoped, so the online and offline search view
  // models share the same use-case objects.
  private Provider<FindInputUseCase> findInputUseCaseProvider;

  private Provider<EndOfSearchUseCase> endOfSearchUseCaseProvider;

  private Provider<RefreshFindViewUseCase> refreshFindViewUseCaseProvider;

  private Provider<SelecteTraversalModeUseCase> selecteTraversalModeUseCaseProvider;

  private Provider<FindOfflineService> findOfflineServiceProvider;

  // Unscoped offline find task that combines a fresh FindWebService with a fresh
  // FindOfflineService.
  private Provider<FindOfflineTask> findOfflineTaskProvider;

  private Provider<OfflineSearchViewModel> offlineSearchViewModelProvider;

  // Bridge to the panel's ResponseManager. It goes to the deferred-fetch, post-load, fetch-data,
  // prefetch, timer and reload services and to DeferredFetchOfflineService.
  private Provider<ResponseManager> responseManagerProvider;

  // Unscoped. DeferredFetchTask and DeferredFetchOfflineTask each receive a separate instance of
  // this service.
  private Provider<DeferredFetchWebService> deferredFetchWebServiceProvider;

  private Provider<DeferredFetchTask> deferredFetchTaskProvider;

  private Provider<PostDocLoadWebService> postDocLoadWebServiceProvider;

  private Provider<PostDocLoadTask> postDocLoadTaskProvider;

  private Provider<DeferredFetchOfflineService> deferredFetchOfflineServiceProvider;

  private Provider<DeferredFetchOfflineTask> deferredFetchOfflineTaskProvider;

  // Scoped offline sheet-load view model. It holds both the online deferred-fetch task and the
  // offline one, plus a post-load task.
  private Provider<OfflineSheetLoadViewModel> offlineSheetLoadViewModelProvider;

  // Unscoped switch-sheet task built over deferredFetchTaskProvider, so every switch task wraps a
  // new DeferredFetchTask.
  private Provider<SwitchSheetTask> switchSheetTaskProvider;

  // This and the next four sheet-tab use cases are scoped, and SheetListViewModel and
  // OfflineSheetListViewModel share them.
  private Provider<FetchSheetTabPositionUseCase> fetchSheetTabPositionUseCaseProvider;

  private Provider<MoveSheetTabUseCase> moveSheetTabUseCaseProvider;

  private Provider<InsertSheetTabUseCase> insertSheetTabUseCaseProvider;

  private Provider<DeleteSheetTabUseCase> deleteSheetTabUseCaseProvider;

  private Provider<RenameSheetTabUseCase> renameSheetTabUseCaseProvider;

  // Scoped offline sheet list view model. Besides the shared tab use cases, it also gets a
  // DeferredFetchOfflineTask that the online SheetListViewModel does not receive.
  private Provider<OfflineSheetListViewModel> offlineSheetListViewModelProvider;

  private Provider<OleMenuUseCase> oleMenuUseCaseProvider;

  private Provider<OlePresenterModel> olePresenterModelProvider;

  private Provider<FetchDataWebService> fetchDataWebServiceProvider;

  private Provider<PreFetchViewportWebService> preFetchViewportWebServiceProvider;

  private Provider<TimerService> timerServiceProvider;

  // Unscoped fetch-data task. The sparkline and grid view models each get their own, along with
  // their own fetch, prefetch and timer services.
  private Provider<FetchDataTask> fetchDataTaskProvider;

  private Provider<SparklineViewModel> sparklineViewModelProvider;

  private Provider<ReloadWorkbookWebService> reloadWorkbookWebServiceProvider;

  private Provider<ReloadWorkbookTask> reloadWorkbookTaskProvider;

  private Provider<GridViewViewModel> gridViewViewModelProvider;

  private Provider<SaveToMyAccountWebService> saveToMyAccountWebServiceProvider;

  private Provider<SaveToAccountTask> saveToAccountTaskProvider;

  // Unscoped export task whose web service factory takes no dependencies and is built inline
  // without a field.
  private Provider<ExportSheetTask> exportSheetTaskProvider;

  private Provider<ShowToolbarUseCase> showToolbarUseCaseProvider;

  private Provider<ToolbarMenuUseCase> toolbarMenuUseCaseProvider;

  // Scoped editing flag shared by ToolbarViewModel and the documentEditingEnabled() accessor.
  private Provider<DocumentEditingEnabled> documentEditingEnabledProvider;

  private Provider<ToolbarUiStateUseCase> toolbarUiStateUseCaseProvider;

  private Provider<AppbarAnimationUseCase> appbarAnimationUseCaseProvider;

  // Scoped toolbar view model that draws on the save and export tasks plus four scoped toolbar use
  // cases and the shared editing flag.
  private Provider<ToolbarViewModel> toolbarViewModelProvider;

  private Provider<GridLayoutCallbackViewModel> gridLayoutCallbackViewModelProvider;

  private Provider<CallViewModel> callViewModelProvider;

  private Provider<ShowFunctionBarResultUseCase> showFunctionBarResultUseCaseProvider;

  private Provider<ShowStatusBarUseCase> showStatusBarUseCaseProvider;

  private Provider<FunctionBarActionStringUseCase> functionBarActionStringUseCaseProvider;

  private Provider<DataAvailabilityCheckUseCase> dataAvailabilityCheckUseCaseProvider;

  private Provider<FunctionResultConversionUseCase> functionResultConversionUseCaseProvider;

  private Provider<DateTimeFormatConversionUseCase> dateTimeFormatConversionUseCaseProvider;

  private Provider<AllowFunctionValidationUseCase> allowFunctionValidationUseCaseProvider;

  private Provider<ArithmeticFunctionsUseCase> arithmeticFunctionsUseCaseProvider;

  // Unscoped evaluator. Each new offline quick-function service gets a fresh evaluator, but all of
  // them share the four scoped conversion, validation and arithmetic use cases.
  private Provider<FunctionEvaluator> functionEvaluatorProvider;

  private Provider<QuickFunctionComputationOfflineService> quickFunctionComputationOfflineServiceProvider;

  private Provider<QuickFunctionComputationWebService> quickFunctionComputationWebServiceProvider;

  // Unscoped task that combines a quick-function web service with its offline counterpart.
  // FunctionBarViewModel is its only consumer here.
  private Provider<QuickFunctionComputationTask> quickFunctionComputationTaskProvider;

  private Provider<FunctionBarViewModel> functionBarViewModelProvider;

  private Provider<SearchViewModel> searchViewModelProvider;

  private Provider<MultiRangeSelectionViewModel> multiRangeSelectionViewModelProvider;

  private Provider<SheetListViewModel> sheetListViewModelProvider;

  private Provider<SheetLoadViewModel> sheetLoadViewModelProvider;

  private Provider<ActionTileUseCase> actionTileUseCaseProvider;

  // EditMode, RangeSelectorMode, OcrMode and DocumentState are scoped. HrefViewModel receives the
  // same instances that the matching accessors return.
  private Provider<EditMode> editModeProvider;

  private Provider<RangeSelectorMode> rangeSelectorModeProvider;

  private Provider<OcrMode> ocrModeProvider;

  private Provider<DocumentState> documentStateProvider;

  private Provider<HrefViewModel> hrefViewModelProvider;

  private Provider<FetchPhotoUsingZUIDService> fetchPhotoUsingZUIDServiceProvider;

  private Provider<FetchPhotoUsingZUIDTask> fetchPhotoUsingZUIDTaskProvider;

  private Provider<CommentViewCountTextUpdateUseCase> commentViewCountTextUpdateUseCaseProvider;

  private Provider<CommentViewTypeValidationUseCase> commentViewTypeValidationUseCaseProvider;

  private Provider<CommentsViewModel> commentsViewModelProvider;

  // These flag and mode objects take no constructor arguments and are scoped. No other binding
  // consumes them, so they are reached only through their accessors.
  private Provider<SheetTabsEnabled> sheetTabsEnabledProvider;

  private Provider<HeadersEnabled> headersEnabledProvider;

  private Provider<FullscreenMode> fullscreenModeProvider;

  private Provider<FindMode> findModeProvider;

  private Provider<FormulaBarEnabled> formulaBarEnabledProvider;

  private Provider<FormatPainterMode> formatPainterModeProvider;

  private Provider<MultiSelectionMode> multiSelectionModeProvider;

  private Provider<FormulaEditMode> formulaEditModeProvider;

  private Provider<DragAndDropMode> dragAndDropModeProvider;

  private Provider<SelectionViewModel> selectionViewModelProvider;

  private Provider<HJoinCollabWebService> hJoinCollabWebServiceProvider;

  // Unscoped collaboration-join task over HJoinCollabWebService, consumed only by
  // CollaborationViewModel.
  private Provider<HJoinCollabTask> hJoinCollabTaskProvider;

  private Provider<CollaborationViewModel> collaborationViewModelProvider;

  private Provider<CellImageViewModel> cellImageViewModelProvider;

  private Provider<CellContentViewModel> cellContentViewModelProvider;

  private Provider<NoteViewModel> noteViewModelProvider;

  private Provider<HardKeyEventHandlingEnabled> hardKeyEventHandlingEnabledProvider;

  // Takes the module and both parents. The two parents have already passed the Builder's null and
  // presence checks.
  private DaggerOfflineViewModelComponent(OfflineViewModelModule offlineViewModelModuleParam,
      OfflinePanelComponent offlinePanelComponentParam,
      OfflineAppComponent offlineAppComponentParam) {
    // The parents are stored so that accessors can delegate to them later. The initialize methods
    // use the parameters instead.
    this.offlineAppComponent = offlineAppComponentParam;
    this.offlinePanelComponent = offlinePanelComponentParam;
    // Must run before initialize2. The factories there read workbookProvider, requestProvider,
    // contextProvider and requestParametersProvider, and those fields are still null until this
    // call assigns them.
    initialize(offlineViewModelModuleParam, offlinePanelComponentParam, offlineAppComponentParam);
    initialize2(offlineViewModelModuleParam, offlinePanelComponentParam, offlineAppComponentParam);

  }

  // Returns a fresh Builder. Each call leads to a separate component whose scoped instances are
  // not shared with any other component.
  public static OfflineViewModelComponent.Builder builder() {
    return new Builder();
  }

  // Assigns the first part of the provider graph. A factory keeps the provider reference it is
  // given at creation, so every provider must be assigned before any line that passes it on. For
  // example, requestProvider is set before LoadWorkbookWebService_Factory.create reads it.
  @SuppressWarnings("unchecked")
  private void initialize(final OfflineViewModelModule offlineViewModelModuleParam,
      final OfflinePanelComponent offlinePanelComponentParam,
      final OfflineAppComponent offlineAppComponentParam) {
    // Creating the bridge providers does not call the parents yet. The parents are asked only when
    // some get() runs.
    this.ridProvider = new com_zoho_sheet_android_di_OfflinePanelComponent_rid(offlinePanelComponentParam);
    this.workbookProvider = new com_zoho_sheet_android_di_OfflinePanelComponent_workbook(offlinePanelComponentParam);
    this.contextProvider = new com_zoho_sheet_android_di_OfflineAppComponent_context(offlineAppComponentParam);
    this.requestProvider = new com_zoho_sheet_android_di_OfflineAppComponent_request(offlineAppComponentParam);
    this.loadWorkbookWebServiceProvider = LoadWorkbookWebService_Factory.create(requestProvider);
    // DoubleCheck memoizes the result. The first get() constructs LoadWorkbookTask and its web
    // service, and every later get() returns that object.
    this.loadWorkbookTaskProvider = DoubleCheck.provider(LoadWorkbookTask_Factory.create(loadWorkbookWebServiceProvider));
    this.loadRemoteWorkbookWebServiceProvider = LoadRemoteWorkbookWebService_Factory.create(contextProvider, ridProvider, requestProvider);
    // The wrapped factory receives the unscoped web service provider, but the task is built only
    // once, so it keeps a single web service instance for its lifetime.
    this.loadRemoteWorkbookTaskProvider = DoubleCheck.provider(LoadRemoteWorkbookTask_Factory.create(loadRemoteWorkbookWebServiceProvider));
    this.fetchWMSDomainServiceProvider = FetchWMSDomainService_Factory.create(requestProvider);
    // The service provider from the previous line must exist first, because the task factory
    // captures it.
    this.fetchWMSDomainTaskProvider = FetchWMSDomainTask_Factory.create(fetchWMSDomainServiceProvider);
    this.sheetCollaborationHandlerProvider = new com_zoho_sheet_android_di_OfflineAppComponent_sheetCollaborationHandler(offlineAppComponentParam);
    this.sheetMessageHandlerProvider = new com_zoho_sheet_android_di_OfflineAppComponent_sheetMessageHandler(offlineAppComponentParam);
    // The collaboration and message handlers are bridged from the app component here, so the
    // parents decide whether those handlers are shared.
    this.pexConnectorWebServiceProvider = PexConnectorWebService_Factory.create(sheetCollaborationHandlerProvider, sheetMessageHandlerProvider);
    this.pexConnectorTaskProvider = PexConnectorTask_Factory.create(pexConnectorWebServiceProvider);
    this.requestParametersProvider = new com_zoho_sheet_android_di_OfflinePanelComponent_requestParameters(offlinePanelComponentParam);
    this.copyWebServiceProvider = CopyWebService_Factory.create(requestProvider, contextProvider, requestParametersProvider);
    this.copyOfflineServiceProvider = CopyOfflineService_Factory.create(requestParametersProvider);
    // The copy web service needs request, context and parameters, while the offline copy service
    // needs only the parameters.
    this.copyTaskProvider = CopyTask_Factory.create(copyWebServiceProvider, copyOfflineServiceProvider);
    this.taskIdProvider = new com_zoho_sheet_android_di_OfflinePanelComponent_taskId(offlinePanelComponentParam);
    // The factory captures the module instance, and DoubleCheck ensures the module's provider
    // method runs once. Context and task id are read from the parents at that first get().
    this.provideSheetMessageParserProvider = DoubleCheck.provider(OfflineViewModelModule_ProvideSheetMessageParserFactory.create(offlineViewModelModuleParam, contextProvider, taskIdProvider));
    this.contextMenuUseCaseProvider = DoubleCheck.provider(ContextMenuUseCase_Factory.create());
    // Because this view model is scoped, copyTaskProvider is called only once for it, even though
    // that provider is unscoped.
    this.contextMenuViewModelProvider = DoubleCheck.provider(ContextMenuViewModel_Factory.create(workbookProvider, copyTaskProvider, provideSheetMessageParserProvider, contextMenuUseCaseProvider));
    this.loadRemoteWorkbookOfflineServiceProvider = LoadRemoteWorkbookOfflineService_Factory.create(contextProvider, ridProvider);
    this.loadRemoteWorkbookOfflineTaskProvider = LoadRemoteWorkbookOfflineTask_Factory.create(loadRemoteWorkbookWebServiceProvider, loadRemoteWorkbookOfflineServiceProvider);
    // ContextMenuViewModel is passed as a provider, so building OfflineLoadViewModel yields the
    // component's single ContextMenuViewModel rather than a new one.
    this.offlineLoadViewModelProvider = DoubleCheck.provider(OfflineLoadViewModel_Factory.create(ridProvider, workbookProvider, contextProvider, loadWorkbookTaskProvider, loadRemoteWorkbookTaskProvider, ChartJSDownloadTask_Factory.create(), fetchWMSDomainTaskProvider, pexConnectorTaskProvider, requestProvider, contextMenuViewModelProvider, ForcedUpdateCheckTask_Factory.create(), loadRemoteWorkbookOfflineTaskProvider, ImportRemoteDocTask_Factory.create()));
    this.findWebServiceProvider = FindWebService_Factory.create(requestProvider, requestParametersProvider);
    this.findActionTaskProvider = FindActionTask_Factory.create(findWebServiceProvider);
    this.findInputUseCaseProvider = DoubleCheck.provider(FindInputUseCase_Factory.create());
    this.endOfSearchUseCaseProvider = DoubleCheck.provider(EndOfSearchUseCase_Factory.create());
    this.refreshFindViewUseCaseProvider = DoubleCheck.provider(RefreshFindViewUseCase_Factory.create());
    this.selecteTraversalModeUseCaseProvider = DoubleCheck.provider(SelecteTraversalModeUseCase_Factory.create());
    this.findOfflineServiceProvider = FindOfflineService_Factory.create(requestParametersProvider);
    // The find web service provider is shared by reference with findActionTaskProvider, but being
    // unscoped, it builds a separate service for each task.
    this.findOfflineTaskProvider = FindOfflineTask_Factory.create(findWebServiceProvider, findOfflineServiceProvider);
    // The offline search view model has the same dependencies as SearchViewModel plus the offline
    // find task.
    this.offlineSearchViewModelProvider = DoubleCheck.provider(OfflineSearchViewModel_Factory.create(workbookProvider, contextProvider, findActionTaskProvider, findInputUseCaseProvider, endOfSearchUseCaseProvider, refreshFindViewUseCaseProvider, selecteTraversalModeUseCaseProvider, findOfflineTaskProvider));
    this.responseManagerProvider = new com_zoho_sheet_android_di_OfflinePanelComponent_responseManager(offlinePanelComponentParam);
    this.deferredFetchWebServiceProvider = DeferredFetchWebService_Factory.create(responseManagerProvider, requestProvider, contextProvider, requestParametersProvider);
    this.deferredFetchTaskProvider = DeferredFetchTask_Factory.create(deferredFetchWebServiceProvider);
    this.postDocLoadWebServiceProvider = PostDocLoadWebService_Factory.create(contextProvider, requestProvider, responseManagerProvider, requestParametersProvider);
    this.postDocLoadTaskProvider = PostDocLoadTask_Factory.create(postDocLoadWebServiceProvider);
    this.deferredFetchOfflineServiceProvider = DeferredFetchOfflineService_Factory.create(responseManagerProvider, requestParametersProvider);
    // The deferred-fetch web service provider must already be assigned on the line above, because
    // this offline task wraps it together with the offline service.
    this.deferredFetchOfflineTaskProvider = DeferredFetchOfflineTask_Factory.create(deferredFetchWebServiceProvider, deferredFetchOfflineServiceProvider);
    this.offlineSheetLoadViewModelProvider = DoubleCheck.provider(OfflineSheetLoadViewModel_Factory.create(contextProvider, workbookProvider, deferredFetchTaskProvider, postDocLoadTaskProvider, deferredFetchOfflineTaskProvider));
    this.switchSheetTaskProvider = SwitchSheetTask_Factory.create(deferredFetchTaskProvider);
    this.fetchSheetTabPositionUseCaseProvider = DoubleCheck.provider(FetchSheetTabPositionUseCase_Factory.create());
    this.moveSheetTabUseCaseProvider = DoubleCheck.provider(MoveSheetTabUseCase_Factory.create());
    this.insertSheetTabUseCaseProvider = DoubleCheck.provider(InsertSheetTabUseCase_Factory.create());
    this.deleteSheetTabUseCaseProvider = DoubleCheck.provider(DeleteSheetTabUseCase_Factory.create());
    this.renameSheetTabUseCaseProvider = DoubleCheck.provider(RenameSheetTabUseCase_Factory.create());
    // deferredFetchOfflineTaskProvider is assigned above; this is the second consumer of it after
    // OfflineSheetLoadViewModel.
    this.offlineSheetListViewModelProvider = DoubleCheck.provider(OfflineSheetListViewModel_Factory.create(workbookProvider, switchSheetTaskProvider, contextProvider, fetchSheetTabPositionUseCaseProvider, moveSheetTabUseCaseProvider, insertSheetTabUseCaseProvider, deleteSheetTabUseCaseProvider, renameSheetTabUseCaseProvider, deferredFetchOfflineTaskProvider));
    this.oleMenuUseCaseProvider = DoubleCheck.provider(OleMenuUseCase_Factory.create());
    this.olePresenterModelProvider = DoubleCheck.provider(OlePresenterModel_Factory.create(contextProvider, workbookProvider, oleMenuUseCaseProvider, ridProvider));
    this.fetchDataWebServiceProvider = FetchDataWebService_Factory.create(responseManagerProvider, requestParametersProvider, requestProvider);
    this.preFetchViewportWebServiceProvider = PreFetchViewportWebService_Factory.create(workbookProvider, responseManagerProvider, requestProvider, requestParametersProvider);
    this.timerServiceProvider = TimerService_Factory.create(responseManagerProvider);
    // Builds the fetch-data task from three unscoped services, so each FetchDataTask owns its own
    // fetch, prefetch and timer service.
    this.fetchDataTaskProvider = FetchDataTask_Factory.create(fetchDataWebServiceProvider, preFetchViewportWebServiceProvider, timerServiceProvider);
    this.sparklineViewModelProvider = DoubleCheck.provider(SparklineViewModel_Factory.create(contextProvider, workbookProvider, fetchDataTaskProvider));
    this.reloadWorkbookWebServiceProvider = ReloadWorkbookWebService_Factory.create(responseManagerProvider, requestProvider, requestParametersProvider);
    this.reloadWorkbookTaskProvider = ReloadWorkbookTask_Factory.create(reloadWorkbookWebServiceProvider);
    // The grid view model gets a fresh reload task and a fresh fetch-data task, separate from the
    // one the sparkline view model holds.
    this.gridViewViewModelProvider = DoubleCheck.provider(GridViewViewModel_Factory.create(contextProvider, workbookProvider, reloadWorkbookTaskProvider, fetchDataTaskProvider));
    this.saveToMyAccountWebServiceProvider = SaveToMyAccountWebService_Factory.create(requestProvider, requestParametersProvider);
    this.saveToAccountTaskProvider = SaveToAccountTask_Factory.create(saveToMyAccountWebServiceProvider);
    // The export web service factory is created inline and kept only inside the export task
    // factory.
    this.exportSheetTaskProvider = ExportSheetTask_Factory.create(ExportSheetWebService_Factory.create());
    this.showToolbarUseCaseProvider = DoubleCheck.provider(ShowToolbarUseCase_Factory.create());
    this.toolbarMenuUseCaseProvider = DoubleCheck.provider(ToolbarMenuUseCase_Factory.create());
    this.documentEditingEnabledProvider = DoubleCheck.provider(DocumentEditingEnabled_Factory.create());
    this.toolbarUiStateUseCaseProvider = DoubleCheck.provider(ToolbarUiStateUseCase_Factory.create());
    this.appbarAnimationUseCaseProvider = DoubleCheck.provider(AppbarAnimationUseCase_Factory.create());
    // Ten dependencies, including two unscoped tasks and six scoped objects. Creation happens
    // once, on the first toolbarViewModel() call.
    this.toolbarViewModelProvider = DoubleCheck.provider(ToolbarViewModel_Factory.create(ridProvider, contextProvider, workbookProvider, saveToAccountTaskProvider, exportSheetTaskProvider, showToolbarUseCaseProvider, toolbarMenuUseCaseProvider, documentEditingEnabledProvider, toolbarUiStateUseCaseProvider, appbarAnimationUseCaseProvider));
    this.gridLayoutCallbackViewModelProvider = DoubleCheck.provider(GridLayoutCallbackViewModel_Factory.create(workbookProvider));
    this.callViewModelProvider = DoubleCheck.provider(CallViewModel_Factory.create(workbookProvider, contextProvider));
    this.showFunctionBarResultUseCaseProvider = DoubleCheck.provider(ShowFunctionBarResultUseCase_Factory.create());
    this.showStatusBarUseCaseProvider = DoubleCheck.provider(ShowStatusBarUseCase_Factory.create());
    this.functionBarActionStringUseCaseProvider = DoubleCheck.provider(FunctionBarActionStringUseCase_Factory.create());
    this.dataAvailabilityCheckUseCaseProvider = DoubleCheck.provider(DataAvailabilityCheckUseCase_Factory.create());
    this.quickFunctionComputationWebServiceProvider = QuickFunctionComputationWebService_Factory.create(requestProvider, requestParametersProvider);
    this.functionResultConversionUseCaseProvider = DoubleCheck.provider(FunctionResultConversionUseCase_Factory.create());
    this.dateTimeFormatConversionUseCaseProvider = DoubleCheck.provider(DateTimeFormatConversionUseCase_Factory.create());
    this.allowFunctionValidationUseCaseProvider = DoubleCheck.provider(AllowFunctionValidationUseCase_Factory.create());
    this.arithmeticFunctionsUseCaseProvider = DoubleCheck.provider(ArithmeticFunctionsUseCase_Factory.create());
    // All four use cases passed here are scoped, so each new evaluator shares them while the
    // workbook is fetched from the panel again.
    this.functionEvaluatorProvider = FunctionEvaluator_Factory.create(workbookProvider, functionResultConversionUseCaseProvider, dateTimeFormatConversionUseCaseProvider, allowFunctionValidationUseCaseProvider, arithmeticFunctionsUseCaseProvider);
    this.quickFunctionComputationOfflineServiceProvider = QuickFunctionComputationOfflineService_Factory.create(functionEvaluatorProvider);
    // The web and offline services are both unscoped, so each quick-function task gets a new pair.
    this.quickFunctionComputationTaskProvider = QuickFunctionComputationTask_Factory.create(quickFunctionComputationWebServiceProvider, quickFunctionComputationOfflineServiceProvider);
    // The status-bar view model is scoped, so quickFunctionComputationTaskProvider is invoked
    // once, the first time this provider is used.
    this.functionBarViewModelProvider = DoubleCheck.provider(FunctionBarViewModel_Factory.create(workbookProvider, contextProvider, showFunctionBarResultUseCaseProvider, showStatusBarUseCaseProvider, functionBarActionStringUseCaseProvider, dataAvailabilityCheckUseCaseProvider, quickFunctionComputationTaskProvider));
    // Reuses the four scoped search use cases and the unscoped find task provider from the offline
    // search wiring above.
    this.searchViewModelProvider = DoubleCheck.provider(SearchViewModel_Factory.create(workbookProvider, contextProvider, findActionTaskProvider, findInputUseCaseProvider, endOfSearchUseCaseProvider, refreshFindViewUseCaseProvider, selecteTraversalModeUseCaseProvider));
    this.multiRangeSelectionViewModelProvider = DoubleCheck.provider(MultiRangeSelectionViewModel_Factory.create(workbookProvider));
    // Reuses the scoped sheet-tab use cases and the switch-sheet task provider. Unlike the offline
    // list view model, it gets no deferred-fetch offline task.
    this.sheetListViewModelProvider = DoubleCheck.provider(SheetListViewModel_Factory.create(workbookProvider, switchSheetTaskProvider, contextProvider, fetchSheetTabPositionUseCaseProvider, moveSheetTabUseCaseProvider, insertSheetTabUseCaseProvider, deleteSheetTabUseCaseProvider, renameSheetTabUseCaseProvider));
    this.sheetLoadViewModelProvider = DoubleCheck.provider(SheetLoadViewModel_Factory.create(contextProvider, workbookProvider, deferredFetchTaskProvider, postDocLoadTaskProvider));
    this.actionTileUseCaseProvider = DoubleCheck.provider(ActionTileUseCase_Factory.create());
    this.editModeProvider = DoubleCheck.provider(EditMode_Factory.create());
    this.rangeSelectorModeProvider = DoubleCheck.provider(RangeSelectorMode_Factory.create());
    this.ocrModeProvider = DoubleCheck.provider(OcrMode_Factory.create());
    this.documentStateProvider = DoubleCheck.provider(DocumentState_Factory.create());
    // The mode objects are passed as providers, so HrefViewModel receives the component's single
    // instance of each rather than new ones.
    this.hrefViewModelProvider = DoubleCheck.provider(HrefViewModel_Factory.create(actionTileUseCaseProvider, workbookProvider, editModeProvider, rangeSelectorModeProvider, ocrModeProvider, documentStateProvider));
    this.fetchPhotoUsingZUIDServiceProvider = FetchPhotoUsingZUIDService_Factory.create(contextProvider);
    // Unscoped photo task over an unscoped service that needs only the context. CommentsViewModel
    // is its only consumer.
    this.fetchPhotoUsingZUIDTaskProvider = FetchPhotoUsingZUIDTask_Factory.create(fetchPhotoUsingZUIDServiceProvider);
    this.commentViewCountTextUpdateUseCaseProvider = DoubleCheck.provider(CommentViewCountTextUpdateUseCase_Factory.create());
    this.commentViewTypeValidationUseCaseProvider = DoubleCheck.provider(CommentViewTypeValidationUseCase_Factory.create());
    this.commentsViewModelProvider = DoubleCheck.provider(CommentsViewModel_Factory.create(workbookProvider, contextProvider, fetchPhotoUsingZUIDTaskProvider, commentViewCountTextUpdateUseCaseProvider, commentViewTypeValidationUseCaseProvider));
    this.sheetTabsEnabledProvider = DoubleCheck.provider(SheetTabsEnabled_Factory.create());
    this.headersEnabledProvider = DoubleCheck.provider(HeadersEnabled_Factory.create());

  }

  // Finishes the wiring. It reads none of its parameters and depends only on provider fields that
  // initialize has already assigned.
  @SuppressWarnings("unchecked")
  private void initialize2(final OfflineViewModelModule offlineViewModelModuleParam,
      final OfflinePanelComponent offlinePanelComponentParam,
      final OfflineAppComponent offlineAppComponentParam) {
    this.fullscreenModeProvider = DoubleCheck.provider(FullscreenMode_Factory.create());
    this.findModeProvider = DoubleCheck.provider(FindMode_Factory.create());
    this.formulaBarEnabledProvider = DoubleCheck.provider(FormulaBarEnabled_Factory.create());
    this.formatPainterModeProvider = DoubleCheck.provider(FormatPainterMode_Factory.create());
    this.multiSelectionModeProvider = DoubleCheck.provider(MultiSelectionMode_Factory.create());
    this.formulaEditModeProvider = DoubleCheck.provider(FormulaEditMode_Factory.create());
    this.dragAndDropModeProvider = DoubleCheck.provider(DragAndDropMode_Factory.create());
    // Like the next three view models, the selection view model depends only on the workbook, and
    // on the context where one is listed.
    this.selectionViewModelProvider = DoubleCheck.provider(SelectionViewModel_Factory.create(workbookProvider));
    this.hJoinCollabWebServiceProvider = HJoinCollabWebService_Factory.create(requestProvider, requestParametersProvider);
    this.hJoinCollabTaskProvider = HJoinCollabTask_Factory.create(hJoinCollabWebServiceProvider);
    // Scoped collaboration view model that holds one HJoinCollabTask, built on its first get().
    this.collaborationViewModelProvider = DoubleCheck.provider(CollaborationViewModel_Factory.create(contextProvider, workbookProvider, hJoinCollabTaskProvider));
    this.cellImageViewModelProvider = DoubleCheck.provider(CellImageViewModel_Factory.create(workbookProvider, contextProvider));
    this.cellContentViewModelProvider = DoubleCheck.provider(CellContentViewModel_Factory.create(workbookProvider));
    this.noteViewModelProvider = DoubleCheck.provider(NoteViewModel_Factory.create(workbookProvider));
    this.hardKeyEventHandlingEnabledProvider = DoubleCheck.provider(HardKeyEventHandlingEnabled_Factory.create());
  }

  // Returns the component's single CallViewModel. The first call constructs it, and later calls
  // return the same object.
  @Override
  public CallViewModel callViewModel() {
    return callViewModelProvider.get();
  }

  @Override
  public CellContentViewModel cellContentViewModel() {
    return cellContentViewModelProvider.get();
  }

  @Override
  public CellImageViewModel cellImageViewModel() {
    return cellImageViewModelProvider.get();
  }

  @Override
  public CollaborationViewModel collaborationViewModel() {
    return collaborationViewModelProvider.get();
  }

  @Override
  public CommentsViewModel commentsViewModel() {
    return commentsViewModelProvider.get();
  }

  @Override
  public Context context() {
    // Calls the app component directly on each invocation instead of going through
    // contextProvider. checkNotNullFromComponent throws NullPointerException if the parent returns
    // null.
    return Preconditions.checkNotNullFromComponent(offlineAppComponent.context());
  }

  @Override
  public ContextMenuUseCase contextMenuUseCase() {
    // Returns the same use-case instance that was injected into ContextMenuViewModel.
    return contextMenuUseCaseProvider.get();
  }

  @Override
  public ContextMenuViewModel contextMenuViewModel() {
    return contextMenuViewModelProvider.get();
  }

  @Override
  public DocumentEditingEnabled documentEditingEnabled() {
    // Returns the editing flag that ToolbarViewModel also holds, so state changes made through
    // either reference are visible to both.
    return documentEditingEnabledProvider.get();
  }

  @Override
  public DocumentState documentState() {
    return documentStateProvider.get();
  }

  @Override
  public DragAndDropMode dragAndDropMode() {
    return dragAndDropModeProvider.get();
  }

  @Override
  public EditMode editMode() {
    // Returns the EditMode shared with HrefViewModel.
    return editModeProvider.get();
  }

  @Override
  public FindMode findMode() {
    return findModeProvider.get();
  }

  @Override
  public FormatPainterMode formatPainterMode() {
    return formatPainterModeProvider.get();
  }

  @Override
  public FormulaBarEnabled formulaBarEnabled() {
    return formulaBarEnabledProvider.get();
  }

  @Override
  public FormulaEditMode formulaEditMode() {
    return formulaEditModeProvider.get();
  }

  @Override
  public FullscreenMode fullscreenMode() {
    return fullscreenModeProvider.get();
  }

  @Override
  public FunctionBarViewModel functionBarViewModel() {
    return functionBarViewModelProvider.get();
  }

  @Override
  public GridLayoutCallbackViewModel gridLayoutCallbackViewModel() {
    return gridLayoutCallbackViewModelProvider.get();
  }

  @Override
  public GridViewViewModel gridViewViewModel() {
    return gridViewViewModelProvider.get();
  }

  @Override
  public HardKeyEventHandlingEnabled hardKeyEventHandlingEnabled() {
    return hardKeyEventHandlingEnabledProvider.get();
  }

  @Override
  public HeadersEnabled headersEnabled() {
    return headersEnabledProvider.get();
  }

  @Override
  public HrefViewModel hrefViewModel() {
    return hrefViewModelProvider.get();
  }

  // The body is empty, so calling it sets no fields on the container. The objects are reached
  // through the accessor methods instead.
  @Override
  public void inject(OfflineViewModelContainer offlineViewModelContainerParam) {
  }

  @Override
  public LoadRemoteWorkbookTask loadRemoteWorkbookTask() {
    // Returns the scoped remote-load task shared with OfflineLoadViewModel.
    return loadRemoteWorkbookTaskProvider.get();
  }

  @Override
  public LoadWorkbookTask loadWorkbookTask() {
    // Returns the scoped LoadWorkbookTask shared with OfflineLoadViewModel.
    return loadWorkbookTaskProvider.get();
  }

  @Override
  public MultiRangeSelectionViewModel multiRangeViewModel() {
    // Backed by multiRangeSelectionViewModelProvider, so repeated calls return one instance.
    return multiRangeSelectionViewModelProvider.get();
  }

  @Override
  public MultiSelectionMode multiSelectionMode() {
    return multiSelectionModeProvider.get();
  }

  @Override
  public NoteViewModel noteViewModel() {
    return noteViewModelProvider.get();
  }

  @Override
  public OcrMode ocrMode() {
    return ocrModeProvider.get();
  }

  @Override
  public OfflineLoadViewModel offlineLoadViewModel() {
    // The first call builds the load view model. That also builds or fetches its scoped
    // dependencies, including ContextMenuViewModel and both load tasks.
    return offlineLoadViewModelProvider.get();
  }

  @Override
  public OfflineSearchViewModel offlineSearchViewModel() {
    return offlineSearchViewModelProvider.get();
  }

  @Override
  public OfflineSheetListViewModel offlineSheetListViewModel() {
    return offlineSheetListViewModelProvider.get();
  }

  @Override
  public OfflineSheetLoadViewModel offlineSheetLoadViewModel() {
    return offlineSheetLoadViewModelProvider.get();
  }

  @Override
  public OlePresenterModel olePresenterModel() {
    return olePresenterModelProvider.get();
  }

  @Override
  public RangeSelectorMode rangeSelectorMode() {
    return rangeSelectorModeProvider.get();
  }

  @Override
  public Request<?> request() {
    // Asks the app component for its request on every call and throws NullPointerException if the
    // result is null.
    return Preconditions.checkNotNullFromComponent(offlineAppComponent.request());
  }

  @Override
  public ResponseManager responseManager() {
    // Delegates to the panel component on each call, with the same null check as the bridge
    // provider that the services use.
    return Preconditions.checkNotNullFromComponent(offlinePanelComponent.responseManager());
  }

  @Override
  public StringBuffer rid() {
    // Delegates to the panel component for rid on each call. A null result raises
    // NullPointerException.
    return Preconditions.checkNotNullFromComponent(offlinePanelComponent.rid());
  }

  @Override
  public SearchViewModel searchViewModel() {
    return searchViewModelProvider.get();
  }

  @Override
  public SelectionViewModel selectionViewModel() {
    return selectionViewModelProvider.get();
  }

  @Override
  public SheetCollaborationHandler sheetCollaborationHandler() {
    // Goes straight to the app component rather than through sheetCollaborationHandlerProvider.
    // Both paths apply the same null check.
    return Preconditions.checkNotNullFromComponent(offlineAppComponent.sheetCollaborationHandler());
  }

  @Override
  public SheetListViewModel sheetListViewModel() {
    return sheetListViewModelProvider.get();
  }

  @Override
  public SheetLoadViewModel sheetLoadViewModel() {
    return sheetLoadViewModelProvider.get();
  }

  @Override
  public SheetMessageHandler sheetMessageHandler() {
    // Goes straight to the app component for the message handler, failing with
    // NullPointerException on null.
    return Preconditions.checkNotNullFromComponent(offlineAppComponent.sheetMessageHandler());
  }

  @Override
  public SheetMessageParser.SheetMessageParserListener sheetMessageParserListener() {
    // Returns the scoped listener from the module's provider method, the same instance
    // ContextMenuViewModel received.
    return provideSheetMessageParserProvider.get();
  }

  @Override
  public SheetTabsEnabled sheetTabsEnabled() {
    return sheetTabsEnabledProvider.get();
  }

  @Override
  public SparklineViewModel sparkLineViewModel() {
    return sparklineViewModelProvider.get();
  }

  @Override
  public SyncCheckTimerImplService syncCheckTimerService() {
    // Passes straight through to the panel component. No provider field for this type exists here,
    // so nothing in this component is built from it.
    return Preconditions.checkNotNullFromComponent(offlinePanelComponent.syncCheckTimerService());
  }

  @Override
  public SyncCheckTimerTask syncCheckTimerTask() {
    // Delegates to the panel component's syncCheckTimerTas method and null-checks the result.
    return Preconditions.checkNotNullFromComponent(offlinePanelComponent.syncCheckTimerTas());
  }

  @Override
  public ToolbarViewModel toolbarViewModel() {
    return toolbarViewModelProvider.get();
  }

  @Override
  public UserPresenceParser userPresenceParser() {
    // Passes straight through to the panel component with a null check. No provider here depends
    // on the user presence parser.
    return Preconditions.checkNotNullFromComponent(offlinePanelComponent.userPresenceParser());
  }

  @Override
  public Workbook workbook() {
    // Fetches the workbook from the panel on each call, so it reflects whatever the panel
    // currently returns.
    return Preconditions.checkNotNullFromComponent(offlinePanelComponent.workbook());
  }

  // Collects the two parent components. The module is not settable, and build always creates a new
  // OfflineViewModelModule.
  public static final class Builder implements OfflineViewModelComponent.Builder {
    private OfflinePanelComponent offlinePanelComponent;

    private OfflineAppComponent offlineAppComponent;

    private Builder() {
    }

    @Override
    public OfflineViewModelComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class if
      // panelComponent was never called; the same applies to appComponent on the next line.
      Preconditions.checkBuilderRequirement(offlinePanelComponent, OfflinePanelComponent.class);
      Preconditions.checkBuilderRequirement(offlineAppComponent, OfflineAppComponent.class);
      return new DaggerOfflineViewModelComponent(new OfflineViewModelModule(), offlinePanelComponent, offlineAppComponent);
    }

    @Override
    public Builder appComponent(OfflineAppComponent appComponent) {
      // checkNotNull rejects a null argument at once with NullPointerException. A second call
      // replaces the earlier value.
      this.offlineAppComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder panelComponent(OfflinePanelComponent panelComponent) {
      // Same as appComponent: null is rejected immediately, and calling it again overwrites the
      // stored panel.
      this.offlinePanelComponent = Preconditions.checkNotNull(panelComponent);
      return this;
    }
  }

  // Adapts OfflinePanelComponent.rid() to a Provider. Every get() calls the panel again, and
  // nothing is cached.
  public static final class com_zoho_sheet_android_di_OfflinePanelComponent_rid implements Provider<StringBuffer> {
    private final OfflinePanelComponent offlinePanelComponent;

    public com_zoho_sheet_android_di_OfflinePanelComponent_rid(OfflinePanelComponent offlinePanelComponent) {
      this.offlinePanelComponent = offlinePanelComponent;
    }

    @Override
    public StringBuffer get() {
      // checkNotNullFromComponent throws NullPointerException if the panel returns null, so
      // consumers never receive a null rid.
      return Preconditions.checkNotNullFromComponent(offlinePanelComponent.rid());
    }
  }

  // Adapts the panel's workbook accessor to a Provider. It is called anew on each get() and
  // null-checked.
  public static final class com_zoho_sheet_android_di_OfflinePanelComponent_workbook implements Provider<Workbook> {
    private final OfflinePanelComponent offlinePanelComponent;

    public com_zoho_sheet_android_di_OfflinePanelComponent_workbook(OfflinePanelComponent offlinePanelComponent) {
      this.offlinePanelComponent = offlinePanelComponent;
    }

    @Override
    public Workbook get() {
      return Preconditions.checkNotNullFromComponent(offlinePanelComponent.workbook());
    }
  }

  // Adapts the app's context accessor to a Provider. It is called anew on each get() and
  // null-checked.
  public static final class com_zoho_sheet_android_di_OfflineAppComponent_context implements Provider<Context> {
    private final OfflineAppComponent offlineAppComponent;

    public com_zoho_sheet_android_di_OfflineAppComponent_context(OfflineAppComponent offlineAppComponent) {
      this.offlineAppComponent = offlineAppComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(offlineAppComponent.context());
    }
  }

  // Adapts the app's request accessor to a Provider for the web service factories, with a null
  // check on each get().
  public static final class com_zoho_sheet_android_di_OfflineAppComponent_request implements Provider<Request<?>> {
    private final OfflineAppComponent offlineAppComponent;

    public com_zoho_sheet_android_di_OfflineAppComponent_request(OfflineAppComponent offlineAppComponent) {
      this.offlineAppComponent = offlineAppComponent;
    }

    @Override
    public Request<?> get() {
      return Preconditions.checkNotNullFromComponent(offlineAppComponent.request());
    }
  }

  // Adapts the app's collaboration handler accessor. It is queried and null-checked on each get().
  public static final class com_zoho_sheet_android_di_OfflineAppComponent_sheetCollaborationHandler implements Provider<SheetCollaborationHandler> {
    private final OfflineAppComponent offlineAppComponent;

    public com_zoho_sheet_android_di_OfflineAppComponent_sheetCollaborationHandler(OfflineAppComponent offlineAppComponent) {
      this.offlineAppComponent = offlineAppComponent;
    }

    @Override
    public SheetCollaborationHandler get() {
      return Preconditions.checkNotNullFromComponent(offlineAppComponent.sheetCollaborationHandler());
    }
  }

  // Adapts the app's message handler accessor. It is queried and null-checked on each get().
  public static final class com_zoho_sheet_android_di_OfflineAppComponent_sheetMessageHandler implements Provider<SheetMessageHandler> {
    private final OfflineAppComponent offlineAppComponent;

    public com_zoho_sheet_android_di_OfflineAppComponent_sheetMessageHandler(OfflineAppComponent offlineAppComponent) {
      this.offlineAppComponent = offlineAppComponent;
    }

    @Override
    public SheetMessageHandler get() {
      return Preconditions.checkNotNullFromComponent(offlineAppComponent.sheetMessageHandler());
    }
  }

  // Adapts the panel's request parameters accessor, which the services query on each get(). A null
  // value raises NullPointerException.
  public static final class com_zoho_sheet_android_di_OfflinePanelComponent_requestParameters implements Provider<RequestParameters> {
    private final OfflinePanelComponent offlinePanelComponent;

    public com_zoho_sheet_android_di_OfflinePanelComponent_requestParameters(OfflinePanelComponent offlinePanelComponent) {
      this.offlinePanelComponent = offlinePanelComponent;
    }

    @Override
    public RequestParameters get() {
      return Preconditions.checkNotNullFromComponent(offlinePanelComponent.requestParameters());
    }
  }

  public static final class com_zoho_sheet_android_di_OfflinePanelComponent_taskId implements Provider<Integer> {
    private final OfflinePanelComponent offlinePanelComponent;

    public com_zoho_sheet_android_di_OfflinePanelComponent_taskId(OfflinePanelComponent offlinePanelComponent) {
      this.offlinePanelComponent = offlinePanelComponent;
    }

    @Override
    public Integer get() {
      // Returns the panel's task id without the null check the other bridges apply.
      return offlinePanelComponent.taskId();
    }
  }

  // Adapts the panel's response manager accessor. It is queried and null-checked on each get().
  public static final class com_zoho_sheet_android_di_OfflinePanelComponent_responseManager implements Provider<ResponseManager> {
    private final OfflinePanelComponent offlinePanelComponent;

    public com_zoho_sheet_android_di_OfflinePanelComponent_responseManager(OfflinePanelComponent offlinePanelComponent) {
      this.offlinePanelComponent = offlinePanelComponent;
    }

    @Override
    public ResponseManager get() {
      return Preconditions.checkNotNullFromComponent(offlinePanelComponent.responseManager());
    }
  }
}
