/*
 * Assembles the reader screen's view models, use cases, tasks and services for one panel, taking
 * the workbook, context, request, request parameters, rid and other shared inputs from a panel
 * component and an app component. The Builder collects both upstream components, and its build
 * call runs the constructor, which fills every provider field in two passes, initialize and then
 * initialize2. Providers wrapped with DoubleCheck keep one instance per component, so an object
 * fetched through an accessor is the same one that other view models were given; unwrapped
 * factories build a new object on each request. The nested forwarding Provider classes pass each
 * request upstream on every call, and all of them except the task id one reject a null result. The
 * accessor methods either read one of these providers or call an upstream component directly.
 */
package com.zoho.sheet.android.di.reader;

import android.content.Context;

import com.zoho.sheet.android.data.parser.SheetMessageParser;
import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.editor.feature.imageincell.CellImageViewModel;
import com.zoho.sheet.android.editor.feature.imageincell.CellImageViewModel_Factory;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.network.UserPresenceParser;
import com.zoho.sheet.android.network.response.ResponseManager;
import com.zoho.sheet.android.pex.SheetCollaborationHandler;
import com.zoho.sheet.android.pex.SheetMessageHandler;
import com.zoho.sheet.android.reader.ReaderViewModelContainer;
import com.zoho.sheet.android.reader.ReaderViewModelContainer_MembersInjector;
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
import com.zoho.sheet.android.reader.feature.docload.ReaderLoadViewModel;
import com.zoho.sheet.android.reader.feature.docload.ReaderLoadViewModel_Factory;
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
import com.zoho.sheet.android.reader.feature.print.PrintViewModel;
import com.zoho.sheet.android.reader.feature.print.PrintViewModel_Factory;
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
import com.zoho.sheet.android.reader.feature.userpresence.CollaboratorPresenceViewModel;
import com.zoho.sheet.android.reader.feature.userpresence.CollaboratorPresenceViewModel_Factory;
import com.zoho.sheet.android.reader.network.ReaderNetworkController;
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
import com.zoho.sheet.android.reader.service.web.userpresence.GetWMSUsersWebService;
import com.zoho.sheet.android.reader.service.web.userpresence.GetWMSUsersWebService_Factory;
import com.zoho.sheet.android.reader.service.web.userpresence.SendPresenceWebService;
import com.zoho.sheet.android.reader.service.web.userpresence.SendPresenceWebService_Factory;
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
import com.zoho.sheet.android.reader.task.userpresence.GetWMSUsersTask;
import com.zoho.sheet.android.reader.task.userpresence.GetWMSUsersTask_Factory;
import com.zoho.sheet.android.reader.task.userpresence.SendPresenceTask;
import com.zoho.sheet.android.reader.task.userpresence.SendPresenceTask_Factory;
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
 * Implements ReaderViewModelComponent with Dagger's Provider and DoubleCheck types. Instances
 * exist only through the Builder, because the constructor is private. Every object cached here
 * lives as long as this component instance does. Two components built from the same upstream pair
 * share the upstream objects but have separate cached view models.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerReaderViewModelComponent implements ReaderViewModelComponent {
  // Kept so that accessors such as workbook, networkController, rid and the sync check methods,
  // and the container injection, can call the panel component directly. The forwarding providers
  // hold their own reference to the same panel component, captured from the constructor parameter.
  private final ReaderPanelComponent readerPanelComponent;

  // Kept for the accessors that call the app component directly: sheetMessageHandler,
  // sheetCollaborationHandler and context.
  private final ReaderAppComponent readerAppComponent;

  private final DaggerReaderViewModelComponent readerViewModelComponent = this;

  // Forwards to the panel component on every get and caches nothing itself. Most view models here
  // take it, so they see whatever workbook the panel returns at the moment they ask for it.
  private Provider<Workbook> workbookProvider;

  private Provider<GridViewViewModel> gridViewViewModelProvider;

  private Provider<SelectionViewModel> selectionViewModelProvider;

  private Provider<CellContentViewModel> cellContentViewModelProvider;

  private Provider<OleMenuUseCase> oleMenuUseCaseProvider;

  // A StringBuffer taken from the panel component. It is passed to OlePresenterModel,
  // ToolbarViewModel, LoadRemoteWorkbookWebService and ReaderLoadViewModel. The container
  // injection reads rid from the panel directly instead of going through this provider.
  private Provider<StringBuffer> ridProvider;

  private Provider<OlePresenterModel> olePresenterModelProvider;

  private Provider<GridLayoutCallbackViewModel> gridLayoutCallbackViewModelProvider;

  private Provider<CellImageViewModel> cellImageViewModelProvider;

  // The sheet message parser provider is the only consumer of this field.
  private Provider<Integer> taskIdProvider;

  // The Request is typed with a wildcard, so services receive it without a fixed response type. It
  // comes from the app component, not the panel component.
  private Provider<Request<?>> requestProvider;

  private Provider<RequestParameters> requestParametersProvider;

  private Provider<ResponseManager> responseManagerProvider;

  private Provider<Context> contextProvider;

  // Not wrapped in DoubleCheck, so each get builds a new web service from the current response
  // manager, request parameters and request.
  private Provider<FetchDataWebService> fetchDataWebServiceProvider;

  private Provider<PreFetchViewportWebService> preFetchViewportWebServiceProvider;

  private Provider<TimerService> timerServiceProvider;

  // Unscoped. Every get builds a new FetchDataTask, and with it new fetch, prefetch and timer
  // services, because none of those three providers caches either.
  private Provider<FetchDataTask> fetchDataTaskProvider;

  private Provider<SparklineViewModel> sparklineViewModelProvider;

  private Provider<ReloadWorkbookWebService> reloadWorkbookWebServiceProvider;

  private Provider<ReloadWorkbookTask> reloadWorkbookTaskProvider;

  private Provider<SaveToMyAccountWebService> saveToMyAccountWebServiceProvider;

  private Provider<SaveToAccountTask> saveToAccountTaskProvider;

  private Provider<ExportSheetTask> exportSheetTaskProvider;

  // Holds the parser listener that ReaderViewModelModule builds from the context and task id.
  // DoubleCheck makes it a single listener per component, shared by every ContextMenuViewModel
  // request.
  private Provider<SheetMessageParser.SheetMessageParserListener> provideSheetMessageParserProvider;

  private Provider<CopyTask> copyTaskProvider;

  private Provider<ContextMenuUseCase> contextMenuUseCaseProvider;

  private Provider<ContextMenuViewModel> contextMenuViewModelProvider;

  private Provider<FetchWMSDomainService> fetchWMSDomainServiceProvider;

  private Provider<FetchWMSDomainTask> fetchWMSDomainTaskProvider;

  private Provider<HJoinCollabWebService> hJoinCollabWebServiceProvider;

  private Provider<HJoinCollabTask> hJoinCollabTaskProvider;

  private Provider<CollaborationViewModel> collaborationViewModelProvider;

  private Provider<ShowToolbarUseCase> showToolbarUseCaseProvider;

  private Provider<ToolbarMenuUseCase> toolbarMenuUseCaseProvider;

  // One cached DocumentEditingEnabled per component. ToolbarViewModel and the
  // documentEditingEnabled accessor receive the same object.
  private Provider<DocumentEditingEnabled> documentEditingEnabledProvider;

  private Provider<ToolbarUiStateUseCase> toolbarUiStateUseCaseProvider;

  private Provider<AppbarAnimationUseCase> appbarAnimationUseCaseProvider;

  private Provider<ToolbarViewModel> toolbarViewModelProvider;

  private Provider<CallViewModel> callViewModelProvider;

  private Provider<ShowFunctionBarResultUseCase> showFunctionBarResultUseCaseProvider;

  private Provider<ShowStatusBarUseCase> showStatusBarUseCaseProvider;

  private Provider<FunctionBarActionStringUseCase> functionBarActionStringUseCaseProvider;

  private Provider<DataAvailabilityCheckUseCase> dataAvailabilityCheckUseCaseProvider;

  private Provider<QuickFunctionComputationWebService> quickFunctionComputationWebServiceProvider;

  private Provider<FunctionResultConversionUseCase> functionResultConversionUseCaseProvider;

  private Provider<DateTimeFormatConversionUseCase> dateTimeFormatConversionUseCaseProvider;

  private Provider<AllowFunctionValidationUseCase> allowFunctionValidationUseCaseProvider;

  private Provider<ArithmeticFunctionsUseCase> arithmeticFunctionsUseCaseProvider;

  private Provider<FunctionEvaluator> functionEvaluatorProvider;

  private Provider<QuickFunctionComputationOfflineService> quickFunctionComputationOfflineServiceProvider;

  private Provider<QuickFunctionComputationTask> quickFunctionComputationTaskProvider;

  private Provider<FunctionBarViewModel> functionBarViewModelProvider;

  private Provider<FindWebService> findWebServiceProvider;

  private Provider<FindActionTask> findActionTaskProvider;

  private Provider<FindInputUseCase> findInputUseCaseProvider;

  private Provider<EndOfSearchUseCase> endOfSearchUseCaseProvider;

  private Provider<RefreshFindViewUseCase> refreshFindViewUseCaseProvider;

  private Provider<SelecteTraversalModeUseCase> selecteTraversalModeUseCaseProvider;

  private Provider<SearchViewModel> searchViewModelProvider;

  private Provider<MultiRangeSelectionViewModel> multiRangeSelectionViewModelProvider;

  private Provider<DeferredFetchWebService> deferredFetchWebServiceProvider;

  private Provider<DeferredFetchTask> deferredFetchTaskProvider;

  private Provider<SwitchSheetTask> switchSheetTaskProvider;

  private Provider<FetchSheetTabPositionUseCase> fetchSheetTabPositionUseCaseProvider;

  private Provider<MoveSheetTabUseCase> moveSheetTabUseCaseProvider;

  private Provider<InsertSheetTabUseCase> insertSheetTabUseCaseProvider;

  private Provider<DeleteSheetTabUseCase> deleteSheetTabUseCaseProvider;

  private Provider<RenameSheetTabUseCase> renameSheetTabUseCaseProvider;

  private Provider<SheetListViewModel> sheetListViewModelProvider;

  private Provider<PostDocLoadWebService> postDocLoadWebServiceProvider;

  private Provider<PostDocLoadTask> postDocLoadTaskProvider;

  private Provider<SheetLoadViewModel> sheetLoadViewModelProvider;

  private Provider<ActionTileUseCase> actionTileUseCaseProvider;

  // EditMode, RangeSelectorMode, OcrMode and DocumentState are each cached. HrefViewModel and the
  // matching accessors therefore hold the same four objects.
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

  private Provider<LoadWorkbookWebService> loadWorkbookWebServiceProvider;

  // Cached, although the web service beneath it is not. ReaderLoadViewModel and the
  // loadWorkbookTask accessor share one task.
  private Provider<LoadWorkbookTask> loadWorkbookTaskProvider;

  private Provider<LoadRemoteWorkbookWebService> loadRemoteWorkbookWebServiceProvider;

  // Cached in the same way as the local load task. ReaderLoadViewModel and the
  // loadRemoteWorkbookTask accessor share it.
  private Provider<LoadRemoteWorkbookTask> loadRemoteWorkbookTaskProvider;

  // Forwards to the app component on every get. Together with the message handler provider, it
  // feeds PexConnectorWebService.
  private Provider<SheetCollaborationHandler> sheetCollaborationHandlerProvider;

  private Provider<SheetMessageHandler> sheetMessageHandlerProvider;

  private Provider<PexConnectorWebService> pexConnectorWebServiceProvider;

  private Provider<PexConnectorTask> pexConnectorTaskProvider;

  private Provider<CopyWebService> copyWebServiceProvider;

  private Provider<CopyOfflineService> copyOfflineServiceProvider;

  private Provider<ReaderLoadViewModel> readerLoadViewModelProvider;

  // In the code shown, this state identifier and the others from here through
  // dragAndDropModeProvider are reached only through their accessors. No factory receives them.
  private Provider<SheetTabsEnabled> sheetTabsEnabledProvider;

  private Provider<HeadersEnabled> headersEnabledProvider;

  private Provider<FullscreenMode> fullscreenModeProvider;

  private Provider<FindMode> findModeProvider;

  private Provider<FormulaBarEnabled> formulaBarEnabledProvider;

  private Provider<FormatPainterMode> formatPainterModeProvider;

  private Provider<MultiSelectionMode> multiSelectionModeProvider;

  private Provider<FormulaEditMode> formulaEditModeProvider;

  private Provider<DragAndDropMode> dragAndDropModeProvider;

  private Provider<NoteViewModel> noteViewModelProvider;

  private Provider<PrintViewModel> printViewModelProvider;

  // Taken from the panel component. CollaboratorPresenceViewModel is its only factory consumer.
  private Provider<UserPresenceParser> userPresenceParserProvider;

  private Provider<GetWMSUsersWebService> getWMSUsersWebServiceProvider;

  private Provider<GetWMSUsersTask> getWMSUsersTaskProvider;

  private Provider<SendPresenceWebService> sendPresenceWebServiceProvider;

  private Provider<SendPresenceTask> sendPresenceTaskProvider;

  private Provider<CollaboratorPresenceViewModel> collaboratorPresenceViewModelProvider;

  // Cached, and like the modes above it is read only through its accessor.
  private Provider<HardKeyEventHandlingEnabled> hardKeyEventHandlingEnabledProvider;

  // Called only from Builder.build, which has already checked that both components are non-null. A
  // fresh ReaderViewModelModule is passed on each build.
  private DaggerReaderViewModelComponent(ReaderViewModelModule readerViewModelModuleParam,
      ReaderPanelComponent readerPanelComponentParam, ReaderAppComponent readerAppComponentParam) {
    this.readerPanelComponent = readerPanelComponentParam;
    this.readerAppComponent = readerAppComponentParam;
    // The two initialize passes must run in this order. initialize2 reads providers assigned in
    // initialize, such as hJoinCollabWebServiceProvider, workbookProvider and contextProvider. Run
    // the other way, those factories would capture null providers and fail only later, when get is
    // called.
    initialize(readerViewModelModuleParam, readerPanelComponentParam, readerAppComponentParam);
    initialize2(readerViewModelModuleParam, readerPanelComponentParam, readerAppComponentParam);
  }

  // The lines must stay in dependency order. Each create call receives the current value of the
  // provider fields passed to it, so a field used before its assignment would be captured as null.
  // For example, olePresenterModelProvider needs the context, workbook, oleMenuUseCase and rid
  // providers, all of which are assigned first.
  private void initialize(final ReaderViewModelModule readerViewModelModuleParam,
      final ReaderPanelComponent readerPanelComponentParam,
      final ReaderAppComponent readerAppComponentParam) {
    // Context and workbook come first because almost every later factory takes one or both of
    // them.
    this.contextProvider = new com_zoho_sheet_android_di_reader_ReaderAppComponent_context(readerAppComponentParam);
    this.workbookProvider = new com_zoho_sheet_android_di_reader_ReaderPanelComponent_workbook(readerPanelComponentParam);
    // This use case has no dependencies. DoubleCheck means a single OleMenuUseCase serves this
    // component's OlePresenterModel.
    this.oleMenuUseCaseProvider = DoubleCheck.provider(OleMenuUseCase_Factory.create());
    this.ridProvider = new com_zoho_sheet_android_di_reader_ReaderPanelComponent_rid(readerPanelComponentParam);
    this.olePresenterModelProvider = DoubleCheck.provider(OlePresenterModel_Factory.create(contextProvider, workbookProvider, oleMenuUseCaseProvider, ridProvider));
    // Response manager, request parameters and request are set before any web service factory,
    // because every network service below takes some of them.
    this.responseManagerProvider = new com_zoho_sheet_android_di_reader_ReaderPanelComponent_responseManager(readerPanelComponentParam);
    this.requestParametersProvider = new com_zoho_sheet_android_di_reader_ReaderPanelComponent_requestParameters(readerPanelComponentParam);
    this.requestProvider = new com_zoho_sheet_android_di_reader_ReaderAppComponent_request(readerAppComponentParam);
    // The argument order matches the FetchDataWebService constructor, unlike
    // PreFetchViewportWebService below, which takes the request before the request parameters.
    this.fetchDataWebServiceProvider = FetchDataWebService_Factory.create(responseManagerProvider, requestParametersProvider, requestProvider);
    this.preFetchViewportWebServiceProvider = PreFetchViewportWebService_Factory.create(workbookProvider, responseManagerProvider, requestProvider, requestParametersProvider);
    this.timerServiceProvider = TimerService_Factory.create(responseManagerProvider);
    // FetchDataTask combines the three unscoped services created just above, so it must follow
    // them.
    this.fetchDataTaskProvider = FetchDataTask_Factory.create(fetchDataWebServiceProvider, preFetchViewportWebServiceProvider, timerServiceProvider);
    // The sparkline view model is cached, but the fetch data provider it receives is not. Data
    // tasks it obtains through that provider are not shared with GridViewViewModel.
    this.sparklineViewModelProvider = DoubleCheck.provider(SparklineViewModel_Factory.create(contextProvider, workbookProvider, fetchDataTaskProvider));
    this.reloadWorkbookWebServiceProvider = ReloadWorkbookWebService_Factory.create(responseManagerProvider, requestProvider, requestParametersProvider);
    // ReloadWorkbookTask wraps only its unscoped web service, so it is rebuilt on each get as
    // well.
    this.reloadWorkbookTaskProvider = ReloadWorkbookTask_Factory.create(reloadWorkbookWebServiceProvider);
    // GridViewViewModel needs both the reload and the fetch tasks, which is why it comes after
    // both of those chains.
    this.gridViewViewModelProvider = DoubleCheck.provider(GridViewViewModel_Factory.create(contextProvider, workbookProvider, reloadWorkbookTaskProvider, fetchDataTaskProvider));
    this.saveToMyAccountWebServiceProvider = SaveToMyAccountWebService_Factory.create(requestProvider, requestParametersProvider);
    this.saveToAccountTaskProvider = SaveToAccountTask_Factory.create(saveToMyAccountWebServiceProvider);
    // The export web service factory is created inline and stored nowhere, because nothing else in
    // this component needs it.
    this.exportSheetTaskProvider = ExportSheetTask_Factory.create(ExportSheetWebService_Factory.create());
    // The five toolbar use cases have no dependencies and are cached. They must exist before
    // ToolbarViewModel captures them on the next lines.
    this.showToolbarUseCaseProvider = DoubleCheck.provider(ShowToolbarUseCase_Factory.create());
    this.toolbarMenuUseCaseProvider = DoubleCheck.provider(ToolbarMenuUseCase_Factory.create());
    this.documentEditingEnabledProvider = DoubleCheck.provider(DocumentEditingEnabled_Factory.create());
    this.toolbarUiStateUseCaseProvider = DoubleCheck.provider(ToolbarUiStateUseCase_Factory.create());
    this.appbarAnimationUseCaseProvider = DoubleCheck.provider(AppbarAnimationUseCase_Factory.create());
    // ToolbarViewModel takes ten providers. Its document editing provider is the same cached one
    // the documentEditingEnabled accessor reads.
    this.toolbarViewModelProvider = DoubleCheck.provider(ToolbarViewModel_Factory.create(ridProvider, contextProvider, workbookProvider, saveToAccountTaskProvider, exportSheetTaskProvider, showToolbarUseCaseProvider, toolbarMenuUseCaseProvider, documentEditingEnabledProvider, toolbarUiStateUseCaseProvider, appbarAnimationUseCaseProvider));
    this.gridLayoutCallbackViewModelProvider = DoubleCheck.provider(GridLayoutCallbackViewModel_Factory.create(workbookProvider));
    this.callViewModelProvider = DoubleCheck.provider(CallViewModel_Factory.create(workbookProvider, contextProvider));
    // The function bar's use cases are cached singletons. FunctionBarViewModel receives them
    // together with the quick function task built below.
    this.showFunctionBarResultUseCaseProvider = DoubleCheck.provider(ShowFunctionBarResultUseCase_Factory.create());
    this.showStatusBarUseCaseProvider = DoubleCheck.provider(ShowStatusBarUseCase_Factory.create());
    this.functionBarActionStringUseCaseProvider = DoubleCheck.provider(FunctionBarActionStringUseCase_Factory.create());
    this.dataAvailabilityCheckUseCaseProvider = DoubleCheck.provider(DataAvailabilityCheckUseCase_Factory.create());
    this.quickFunctionComputationWebServiceProvider = QuickFunctionComputationWebService_Factory.create(requestProvider, requestParametersProvider);
    this.functionResultConversionUseCaseProvider = DoubleCheck.provider(FunctionResultConversionUseCase_Factory.create());
    this.dateTimeFormatConversionUseCaseProvider = DoubleCheck.provider(DateTimeFormatConversionUseCase_Factory.create());
    this.allowFunctionValidationUseCaseProvider = DoubleCheck.provider(AllowFunctionValidationUseCase_Factory.create());
    this.arithmeticFunctionsUseCaseProvider = DoubleCheck.provider(ArithmeticFunctionsUseCase_Factory.create());
    // FunctionEvaluator itself is unscoped, but its four conversion and validation use cases are
    // cached. Every evaluator built therefore shares the same use case objects.
    this.functionEvaluatorProvider = FunctionEvaluator_Factory.create(workbookProvider, functionResultConversionUseCaseProvider, dateTimeFormatConversionUseCaseProvider, allowFunctionValidationUseCaseProvider, arithmeticFunctionsUseCaseProvider);
    this.quickFunctionComputationOfflineServiceProvider = QuickFunctionComputationOfflineService_Factory.create(functionEvaluatorProvider);
    // The task pairs the web service with the offline service, so the function bar can reach both
    // paths. Neither provider caches, so each task gets fresh services.
    this.quickFunctionComputationTaskProvider = QuickFunctionComputationTask_Factory.create(quickFunctionComputationWebServiceProvider, quickFunctionComputationOfflineServiceProvider);
    this.functionBarViewModelProvider = DoubleCheck.provider(FunctionBarViewModel_Factory.create(workbookProvider, contextProvider, showFunctionBarResultUseCaseProvider, showStatusBarUseCaseProvider, functionBarActionStringUseCaseProvider, dataAvailabilityCheckUseCaseProvider, quickFunctionComputationTaskProvider));
    this.findWebServiceProvider = FindWebService_Factory.create(requestProvider, requestParametersProvider);
    this.findActionTaskProvider = FindActionTask_Factory.create(findWebServiceProvider);
    // The search use cases are cached and must precede SearchViewModel, which also takes the
    // unscoped find action task.
    this.findInputUseCaseProvider = DoubleCheck.provider(FindInputUseCase_Factory.create());
    this.endOfSearchUseCaseProvider = DoubleCheck.provider(EndOfSearchUseCase_Factory.create());
    this.refreshFindViewUseCaseProvider = DoubleCheck.provider(RefreshFindViewUseCase_Factory.create());
    this.selecteTraversalModeUseCaseProvider = DoubleCheck.provider(SelecteTraversalModeUseCase_Factory.create());
    this.searchViewModelProvider = DoubleCheck.provider(SearchViewModel_Factory.create(workbookProvider, contextProvider, findActionTaskProvider, findInputUseCaseProvider, endOfSearchUseCaseProvider, refreshFindViewUseCaseProvider, selecteTraversalModeUseCaseProvider));
    this.multiRangeSelectionViewModelProvider = DoubleCheck.provider(MultiRangeSelectionViewModel_Factory.create(workbookProvider));
    this.deferredFetchWebServiceProvider = DeferredFetchWebService_Factory.create(responseManagerProvider, requestProvider, contextProvider, requestParametersProvider);
    this.deferredFetchTaskProvider = DeferredFetchTask_Factory.create(deferredFetchWebServiceProvider);
    // SwitchSheetTask depends on the deferred fetch task provider, which SheetLoadViewModel also
    // receives further down. Both obtain separate tasks from it, since it is unscoped.
    this.switchSheetTaskProvider = SwitchSheetTask_Factory.create(deferredFetchTaskProvider);
    this.fetchSheetTabPositionUseCaseProvider = DoubleCheck.provider(FetchSheetTabPositionUseCase_Factory.create());
    this.moveSheetTabUseCaseProvider = DoubleCheck.provider(MoveSheetTabUseCase_Factory.create());
    this.insertSheetTabUseCaseProvider = DoubleCheck.provider(InsertSheetTabUseCase_Factory.create());
    this.deleteSheetTabUseCaseProvider = DoubleCheck.provider(DeleteSheetTabUseCase_Factory.create());
    this.renameSheetTabUseCaseProvider = DoubleCheck.provider(RenameSheetTabUseCase_Factory.create());
    // SheetListViewModel takes the switch sheet task and the five cached tab use cases for
    // fetching position, moving, inserting, deleting and renaming.
    this.sheetListViewModelProvider = DoubleCheck.provider(SheetListViewModel_Factory.create(workbookProvider, switchSheetTaskProvider, contextProvider, fetchSheetTabPositionUseCaseProvider, moveSheetTabUseCaseProvider, insertSheetTabUseCaseProvider, deleteSheetTabUseCaseProvider, renameSheetTabUseCaseProvider));
    this.postDocLoadWebServiceProvider = PostDocLoadWebService_Factory.create(contextProvider, requestProvider, responseManagerProvider, requestParametersProvider);
    this.postDocLoadTaskProvider = PostDocLoadTask_Factory.create(postDocLoadWebServiceProvider);
    // SheetLoadViewModel combines the deferred fetch task with the post doc load task built just
    // above.
    this.sheetLoadViewModelProvider = DoubleCheck.provider(SheetLoadViewModel_Factory.create(contextProvider, workbookProvider, deferredFetchTaskProvider, postDocLoadTaskProvider));
    this.actionTileUseCaseProvider = DoubleCheck.provider(ActionTileUseCase_Factory.create());
    this.editModeProvider = DoubleCheck.provider(EditMode_Factory.create());
    this.rangeSelectorModeProvider = DoubleCheck.provider(RangeSelectorMode_Factory.create());
    this.ocrModeProvider = DoubleCheck.provider(OcrMode_Factory.create());
    this.documentStateProvider = DoubleCheck.provider(DocumentState_Factory.create());
    // HrefViewModel receives the cached edit, range selector, OCR and document state objects, the
    // same instances returned by their accessors.
    this.hrefViewModelProvider = DoubleCheck.provider(HrefViewModel_Factory.create(actionTileUseCaseProvider, workbookProvider, editModeProvider, rangeSelectorModeProvider, ocrModeProvider, documentStateProvider));
    this.fetchPhotoUsingZUIDServiceProvider = FetchPhotoUsingZUIDService_Factory.create(contextProvider);
    // Unscoped photo task, reused as a provider by CollaboratorPresenceViewModel in initialize2.
    // Each view model obtains separate task instances.
    this.fetchPhotoUsingZUIDTaskProvider = FetchPhotoUsingZUIDTask_Factory.create(fetchPhotoUsingZUIDServiceProvider);
    this.commentViewCountTextUpdateUseCaseProvider = DoubleCheck.provider(CommentViewCountTextUpdateUseCase_Factory.create());
    this.commentViewTypeValidationUseCaseProvider = DoubleCheck.provider(CommentViewTypeValidationUseCase_Factory.create());
    this.commentsViewModelProvider = DoubleCheck.provider(CommentsViewModel_Factory.create(workbookProvider, contextProvider, fetchPhotoUsingZUIDTaskProvider, commentViewCountTextUpdateUseCaseProvider, commentViewTypeValidationUseCaseProvider));
    this.loadWorkbookWebServiceProvider = LoadWorkbookWebService_Factory.create(requestProvider);
    // Only the task is cached here; each web service is rebuilt per get.
    this.loadWorkbookTaskProvider = DoubleCheck.provider(LoadWorkbookTask_Factory.create(loadWorkbookWebServiceProvider));
    this.loadRemoteWorkbookWebServiceProvider = LoadRemoteWorkbookWebService_Factory.create(contextProvider, ridProvider, requestProvider);
    // The remote load service also takes the rid provider, unlike the local load service, which
    // needs only the request.
    this.loadRemoteWorkbookTaskProvider = DoubleCheck.provider(LoadRemoteWorkbookTask_Factory.create(loadRemoteWorkbookWebServiceProvider));
    this.fetchWMSDomainServiceProvider = FetchWMSDomainService_Factory.create(requestProvider);
    this.fetchWMSDomainTaskProvider = FetchWMSDomainTask_Factory.create(fetchWMSDomainServiceProvider);
    // Both handlers come from the app component and are read again on each get, so
    // PexConnectorWebService sees whatever the app component holds at that time.
    this.sheetCollaborationHandlerProvider = new com_zoho_sheet_android_di_reader_ReaderAppComponent_sheetCollaborationHandler(readerAppComponentParam);
    this.sheetMessageHandlerProvider = new com_zoho_sheet_android_di_reader_ReaderAppComponent_sheetMessageHandler(readerAppComponentParam);
    this.pexConnectorWebServiceProvider = PexConnectorWebService_Factory.create(sheetCollaborationHandlerProvider, sheetMessageHandlerProvider);
    this.pexConnectorTaskProvider = PexConnectorTask_Factory.create(pexConnectorWebServiceProvider);
    this.copyWebServiceProvider = CopyWebService_Factory.create(requestProvider, contextProvider, requestParametersProvider);
    this.copyOfflineServiceProvider = CopyOfflineService_Factory.create(requestParametersProvider);
    // The copy task gets both a web and an offline copy service, each unscoped.
    this.copyTaskProvider = CopyTask_Factory.create(copyWebServiceProvider, copyOfflineServiceProvider);
    // The task id provider must exist before the module factory below captures it.
    this.taskIdProvider = new com_zoho_sheet_android_di_reader_ReaderPanelComponent_taskId(readerPanelComponentParam);
    // The module instance is passed along with the providers, because the listener comes from a
    // provides method on ReaderViewModelModule and not from a constructor.
    this.provideSheetMessageParserProvider = DoubleCheck.provider(ReaderViewModelModule_ProvideSheetMessageParserFactory.create(readerViewModelModuleParam, contextProvider, taskIdProvider));
    this.contextMenuUseCaseProvider = DoubleCheck.provider(ContextMenuUseCase_Factory.create());
    // ContextMenuViewModel must be built before ReaderLoadViewModel, which receives its cached
    // provider. Both therefore share one ContextMenuViewModel with the contextMenuViewModel
    // accessor.
    this.contextMenuViewModelProvider = DoubleCheck.provider(ContextMenuViewModel_Factory.create(workbookProvider, copyTaskProvider, provideSheetMessageParserProvider, contextMenuUseCaseProvider));
    // ReaderLoadViewModel takes eleven providers. The chart download and forced update factories
    // are created inline because no other consumer here uses them.
    this.readerLoadViewModelProvider = DoubleCheck.provider(ReaderLoadViewModel_Factory.create(ridProvider, workbookProvider, contextProvider, loadWorkbookTaskProvider, loadRemoteWorkbookTaskProvider, ChartJSDownloadTask_Factory.create(), fetchWMSDomainTaskProvider, pexConnectorTaskProvider, requestProvider, contextMenuViewModelProvider, ForcedUpdateCheckTask_Factory.create()));
    this.sheetTabsEnabledProvider = DoubleCheck.provider(SheetTabsEnabled_Factory.create());
    this.headersEnabledProvider = DoubleCheck.provider(HeadersEnabled_Factory.create());
    this.fullscreenModeProvider = DoubleCheck.provider(FullscreenMode_Factory.create());
    this.findModeProvider = DoubleCheck.provider(FindMode_Factory.create());
    this.formulaBarEnabledProvider = DoubleCheck.provider(FormulaBarEnabled_Factory.create());
    this.formatPainterModeProvider = DoubleCheck.provider(FormatPainterMode_Factory.create());
    this.multiSelectionModeProvider = DoubleCheck.provider(MultiSelectionMode_Factory.create());
    this.formulaEditModeProvider = DoubleCheck.provider(FormulaEditMode_Factory.create());
    this.dragAndDropModeProvider = DoubleCheck.provider(DragAndDropMode_Factory.create());
    this.selectionViewModelProvider = DoubleCheck.provider(SelectionViewModel_Factory.create(workbookProvider));
    // Assigned at the end of the first pass. initialize2 reads it in its first statement.
    this.hJoinCollabWebServiceProvider = HJoinCollabWebService_Factory.create(requestProvider, requestParametersProvider);
  }

  // Continues wiring from the first pass and reads fields it set, so it must run after initialize.
  private void initialize2(final ReaderViewModelModule readerViewModelModuleParam,
      final ReaderPanelComponent readerPanelComponentParam,
      final ReaderAppComponent readerAppComponentParam) {
    this.hJoinCollabTaskProvider = HJoinCollabTask_Factory.create(hJoinCollabWebServiceProvider);
    // The collaboration view model gets the unscoped HJoinCollab task provider set up just above.
    this.collaborationViewModelProvider = DoubleCheck.provider(CollaborationViewModel_Factory.create(contextProvider, workbookProvider, hJoinCollabTaskProvider));
    this.cellImageViewModelProvider = DoubleCheck.provider(CellImageViewModel_Factory.create(workbookProvider, contextProvider));
    this.cellContentViewModelProvider = DoubleCheck.provider(CellContentViewModel_Factory.create(workbookProvider));
    this.noteViewModelProvider = DoubleCheck.provider(NoteViewModel_Factory.create(workbookProvider));
    this.printViewModelProvider = DoubleCheck.provider(PrintViewModel_Factory.create(workbookProvider, contextProvider));
    // Forwards to the panel component on every get, with a null check.
    this.userPresenceParserProvider = new com_zoho_sheet_android_di_reader_ReaderPanelComponent_userPresenceParser(readerPanelComponentParam);
    this.getWMSUsersWebServiceProvider = GetWMSUsersWebService_Factory.create(requestProvider, requestParametersProvider);
    this.getWMSUsersTaskProvider = GetWMSUsersTask_Factory.create(getWMSUsersWebServiceProvider);
    this.sendPresenceWebServiceProvider = SendPresenceWebService_Factory.create(requestParametersProvider, requestProvider);
    // SendPresenceWebService takes the request parameters before the request, the reverse of
    // GetWMSUsersWebService.
    this.sendPresenceTaskProvider = SendPresenceTask_Factory.create(sendPresenceWebServiceProvider);
    // Receives the same photo task provider as CommentsViewModel. Because that provider is
    // unscoped, the two view models never share a task instance through it.
    this.collaboratorPresenceViewModelProvider = DoubleCheck.provider(CollaboratorPresenceViewModel_Factory.create(workbookProvider, contextProvider, userPresenceParserProvider, fetchPhotoUsingZUIDTaskProvider, getWMSUsersTaskProvider, sendPresenceTaskProvider));
    this.hardKeyEventHandlingEnabledProvider = DoubleCheck.provider(HardKeyEventHandlingEnabled_Factory.create());
  }

  // Fills only the resource id of the container. Nothing else in the container is injected by this
  // method.
  @Override
  public void inject(ReaderViewModelContainer readerViewmodelContainer) {
    injectReaderViewModelContainer(readerViewmodelContainer);
  }

  // Reads a DoubleCheck provider, so repeated calls on this component return the same
  // GridViewViewModel. The view model accessors that follow behave the same way.
  @Override
  public GridViewViewModel gridViewViewModel() {
    return gridViewViewModelProvider.get();
  }

  @Override
  public SelectionViewModel selectionViewModel() {
    return selectionViewModelProvider.get();
  }

  @Override
  public MultiRangeSelectionViewModel multiRangeViewModel() {
    return multiRangeSelectionViewModelProvider.get();
  }

  @Override
  public CellContentViewModel cellContentViewModel() {
    return cellContentViewModelProvider.get();
  }

  @Override
  public OlePresenterModel olePresenterModel() {
    return olePresenterModelProvider.get();
  }

  @Override
  public GridLayoutCallbackViewModel gridLayoutCallbackViewModel() {
    return gridLayoutCallbackViewModelProvider.get();
  }

  @Override
  public CellImageViewModel cellImageViewModel() {
    return cellImageViewModelProvider.get();
  }

  @Override
  public SparklineViewModel sparkLineViewModel() {
    return sparklineViewModelProvider.get();
  }

  @Override
  public CollaborationViewModel collaborationViewModel() {
    return collaborationViewModelProvider.get();
  }

  @Override
  public ToolbarViewModel toolbarViewModel() {
    return toolbarViewModelProvider.get();
  }

  @Override
  public CallViewModel callViewModel() {
    return callViewModelProvider.get();
  }

  // Returns the same cached use case that ContextMenuViewModel was built with.
  @Override
  public ContextMenuUseCase contextMenuUseCase() {
    return contextMenuUseCaseProvider.get();
  }

  // This is the instance ReaderLoadViewModel also received.
  @Override
  public ContextMenuViewModel contextMenuViewModel() {
    return contextMenuViewModelProvider.get();
  }

  @Override
  public FunctionBarViewModel functionBarViewModel() {
    return functionBarViewModelProvider.get();
  }

  @Override
  public SearchViewModel searchViewModel() {
    return searchViewModelProvider.get();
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
  public HrefViewModel hrefViewModel() {
    return hrefViewModelProvider.get();
  }

  @Override
  public CommentsViewModel commentsViewModel() {
    return commentsViewModelProvider.get();
  }

  // ReaderLoadViewModel is created on the first call, which in turn creates the cached load tasks
  // and the ContextMenuViewModel if they do not exist yet.
  @Override
  public ReaderLoadViewModel readerLoadViewModel() {
    return readerLoadViewModelProvider.get();
  }

  // The state identifier accessors from here down to dragAndDropMode return cached objects that no
  // factory in this component receives.
  @Override
  public SheetTabsEnabled sheetTabsEnabled() {
    return sheetTabsEnabledProvider.get();
  }

  @Override
  public HeadersEnabled headersEnabled() {
    return headersEnabledProvider.get();
  }

  @Override
  public FullscreenMode fullscreenMode() {
    return fullscreenModeProvider.get();
  }

  @Override
  public FindMode findMode() {
    return findModeProvider.get();
  }

  @Override
  public FormulaBarEnabled formulaBarEnabled() {
    return formulaBarEnabledProvider.get();
  }

  @Override
  public FormatPainterMode formatPainterMode() {
    return formatPainterModeProvider.get();
  }

  @Override
  public MultiSelectionMode multiSelectionMode() {
    return multiSelectionModeProvider.get();
  }

  @Override
  public FormulaEditMode formulaEditMode() {
    return formulaEditModeProvider.get();
  }

  @Override
  public DragAndDropMode dragAndDropMode() {
    return dragAndDropModeProvider.get();
  }

  @Override
  public NoteViewModel noteViewModel() {
    return noteViewModelProvider.get();
  }

  @Override
  public PrintViewModel printViewModel() {
    return printViewModelProvider.get();
  }

  @Override
  public CollaboratorPresenceViewModel collaboratorPresenceViewModel() {
    return collaboratorPresenceViewModelProvider.get();
  }

  @Override
  public HardKeyEventHandlingEnabled hardKeyEventHandlingEnabled() {
    return hardKeyEventHandlingEnabledProvider.get();
  }

  // Calls the panel component directly instead of using workbookProvider, with the same result. A
  // null from the panel throws NullPointerException here.
  @Override
  public Workbook workbook() {
    return Preconditions.checkNotNullFromComponent(readerPanelComponent.workbook());
  }

  // No provider field holds the network controller, so this accessor is the only route to it in
  // this component.
  @Override
  public ReaderNetworkController networkController() {
    return Preconditions.checkNotNullFromComponent(readerPanelComponent.networkController());
  }

  // The panel's rid is read on each call. Changes the panel makes are visible, since nothing here
  // caches it.
  @Override
  public StringBuffer rid() {
    return Preconditions.checkNotNullFromComponent(readerPanelComponent.rid());
  }

  @Override
  public ResponseManager responseManager() {
    return Preconditions.checkNotNullFromComponent(readerPanelComponent.responseManager());
  }

  // Forwards to the app component. Through the forwarding provider, this is the same handler that
  // PexConnectorWebService receives.
  @Override
  public SheetMessageHandler sheetMessageHandler() {
    return Preconditions.checkNotNullFromComponent(readerAppComponent.sheetMessageHandler());
  }

  @Override
  public SheetCollaborationHandler sheetCollaborationHandler() {
    return Preconditions.checkNotNullFromComponent(readerAppComponent.sheetCollaborationHandler());
  }

  // Returns the cached task shared with ReaderLoadViewModel.
  @Override
  public LoadWorkbookTask loadWorkbookTask() {
    return loadWorkbookTaskProvider.get();
  }

  // Also the cached task shared with ReaderLoadViewModel.
  @Override
  public LoadRemoteWorkbookTask loadRemoteWorkbookTask() {
    return loadRemoteWorkbookTaskProvider.get();
  }

  // The sync check service and task come only from the panel component. Nothing else here depends
  // on them.
  @Override
  public SyncCheckTimerImplService syncCheckTimerService() {
    return Preconditions.checkNotNullFromComponent(readerPanelComponent.syncCheckTimerService());
  }

  @Override
  public SyncCheckTimerTask syncCheckTimerTas() {
    return Preconditions.checkNotNullFromComponent(readerPanelComponent.syncCheckTimerTas());
  }

  // This is the same object ToolbarViewModel received.
  @Override
  public DocumentEditingEnabled documentEditingEnabled() {
    return documentEditingEnabledProvider.get();
  }

  // DocumentState, EditMode, RangeSelectorMode and OcrMode accessors return the instances held by
  // HrefViewModel.
  @Override
  public DocumentState documentState() {
    return documentStateProvider.get();
  }

  @Override
  public EditMode editMode() {
    return editModeProvider.get();
  }

  @Override
  public RangeSelectorMode rangeSelectorMode() {
    return rangeSelectorModeProvider.get();
  }

  @Override
  public OcrMode ocrMode() {
    return ocrModeProvider.get();
  }

  // Calls the panel component directly; the forwarding provider does the same for
  // CollaboratorPresenceViewModel.
  @Override
  public UserPresenceParser userPresenceParser() {
    return Preconditions.checkNotNullFromComponent(readerPanelComponent.userPresenceParser());
  }

  // Reads the app component's context. Every context-taking factory here receives it through
  // contextProvider, which performs the same call.
  @Override
  public Context context() {
    return Preconditions.checkNotNullFromComponent(readerAppComponent.context());
  }

  // Writes the panel's rid into the container's resource id through its members injector. A null
  // rid throws NullPointerException before the container is touched.
  private ReaderViewModelContainer injectReaderViewModelContainer(
      ReaderViewModelContainer instance) {
    ReaderViewModelContainer_MembersInjector.injectResourceId(instance, Preconditions.checkNotNullFromComponent(readerPanelComponent.rid()));
    return instance;
  }

  // Each call starts with a new Builder that has neither component set.
  public static ReaderViewModelComponent.Builder builder() {
    return new Builder();
  }

  // This and the following nested classes adapt one upstream accessor into a Provider. Because
  // they never cache, each get asks the upstream component again.
  public static final class com_zoho_sheet_android_di_reader_ReaderPanelComponent_userPresenceParser implements Provider<UserPresenceParser> {
    private final ReaderPanelComponent readerPanelComponent;

    public com_zoho_sheet_android_di_reader_ReaderPanelComponent_userPresenceParser(
        ReaderPanelComponent readerPanelComponent) {
      this.readerPanelComponent = readerPanelComponent;
    }

    @Override
    public UserPresenceParser get() {
      return Preconditions.checkNotNullFromComponent(readerPanelComponent.userPresenceParser());
    }
  }

  // The only forwarding provider that applies no null check. It returns whatever the panel's
  // taskId gives.
  public static final class com_zoho_sheet_android_di_reader_ReaderPanelComponent_taskId implements Provider<Integer> {
    private final ReaderPanelComponent readerPanelComponent;

    public com_zoho_sheet_android_di_reader_ReaderPanelComponent_taskId(
        ReaderPanelComponent readerPanelComponent) {
      this.readerPanelComponent = readerPanelComponent;
    }

    @Override
    public Integer get() {
      return readerPanelComponent.taskId();
    }
  }

  // Wraps the app component's message handler with a null check on each get.
  public static final class com_zoho_sheet_android_di_reader_ReaderAppComponent_sheetMessageHandler implements Provider<SheetMessageHandler> {
    private final ReaderAppComponent readerAppComponent;

    public com_zoho_sheet_android_di_reader_ReaderAppComponent_sheetMessageHandler(
        ReaderAppComponent readerAppComponent) {
      this.readerAppComponent = readerAppComponent;
    }

    @Override
    public SheetMessageHandler get() {
      return Preconditions.checkNotNullFromComponent(readerAppComponent.sheetMessageHandler());
    }
  }

  // Same pattern as above, for the collaboration handler.
  public static final class com_zoho_sheet_android_di_reader_ReaderAppComponent_sheetCollaborationHandler implements Provider<SheetCollaborationHandler> {
    private final ReaderAppComponent readerAppComponent;

    public com_zoho_sheet_android_di_reader_ReaderAppComponent_sheetCollaborationHandler(
        ReaderAppComponent readerAppComponent) {
      this.readerAppComponent = readerAppComponent;
    }

    @Override
    public SheetCollaborationHandler get() {
      return Preconditions.checkNotNullFromComponent(readerAppComponent.sheetCollaborationHandler());
    }
  }

  // Supplies the shared Request to every web service factory in this component.
  public static final class com_zoho_sheet_android_di_reader_ReaderAppComponent_request implements Provider<Request<?>> {
    private final ReaderAppComponent readerAppComponent;

    public com_zoho_sheet_android_di_reader_ReaderAppComponent_request(
        ReaderAppComponent readerAppComponent) {
      this.readerAppComponent = readerAppComponent;
    }

    @Override
    public Request<?> get() {
      return Preconditions.checkNotNullFromComponent(readerAppComponent.request());
    }
  }

  // The request parameters come from the panel component, so each panel supplies its own to the
  // services here.
  public static final class com_zoho_sheet_android_di_reader_ReaderPanelComponent_requestParameters implements Provider<RequestParameters> {
    private final ReaderPanelComponent readerPanelComponent;

    public com_zoho_sheet_android_di_reader_ReaderPanelComponent_requestParameters(
        ReaderPanelComponent readerPanelComponent) {
      this.readerPanelComponent = readerPanelComponent;
    }

    @Override
    public RequestParameters get() {
      return Preconditions.checkNotNullFromComponent(readerPanelComponent.requestParameters());
    }
  }

  // Used by the data, reload, deferred fetch, post doc load and timer services.
  public static final class com_zoho_sheet_android_di_reader_ReaderPanelComponent_responseManager implements Provider<ResponseManager> {
    private final ReaderPanelComponent readerPanelComponent;

    public com_zoho_sheet_android_di_reader_ReaderPanelComponent_responseManager(
        ReaderPanelComponent readerPanelComponent) {
      this.readerPanelComponent = readerPanelComponent;
    }

    @Override
    public ResponseManager get() {
      return Preconditions.checkNotNullFromComponent(readerPanelComponent.responseManager());
    }
  }

  // Shares the panel's rid with the view models and the remote load service.
  public static final class com_zoho_sheet_android_di_reader_ReaderPanelComponent_rid implements Provider<StringBuffer> {
    private final ReaderPanelComponent readerPanelComponent;

    public com_zoho_sheet_android_di_reader_ReaderPanelComponent_rid(
        ReaderPanelComponent readerPanelComponent) {
      this.readerPanelComponent = readerPanelComponent;
    }

    @Override
    public StringBuffer get() {
      return Preconditions.checkNotNullFromComponent(readerPanelComponent.rid());
    }
  }

  // Backs workbookProvider. A null workbook from the panel surfaces as NullPointerException at the
  // moment a factory asks for it.
  public static final class com_zoho_sheet_android_di_reader_ReaderPanelComponent_workbook implements Provider<Workbook> {
    private final ReaderPanelComponent readerPanelComponent;

    public com_zoho_sheet_android_di_reader_ReaderPanelComponent_workbook(
        ReaderPanelComponent readerPanelComponent) {
      this.readerPanelComponent = readerPanelComponent;
    }

    @Override
    public Workbook get() {
      return Preconditions.checkNotNullFromComponent(readerPanelComponent.workbook());
    }
  }

  // Backs contextProvider with a null check on every get.
  public static final class com_zoho_sheet_android_di_reader_ReaderAppComponent_context implements Provider<Context> {
    private final ReaderAppComponent readerAppComponent;

    public com_zoho_sheet_android_di_reader_ReaderAppComponent_context(
        ReaderAppComponent readerAppComponent) {
      this.readerAppComponent = readerAppComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(readerAppComponent.context());
    }
  }

  // Collects both upstream components before build. Each setter returns this, so calls can be
  // chained in either order.
  public static final class Builder implements ReaderViewModelComponent.Builder {
    private ReaderAppComponent readerAppComponent;

    private ReaderPanelComponent readerPanelComponent;

    private Builder() {
    }

    @Override
    public Builder appComponent(ReaderAppComponent component) {
      // A null argument throws NullPointerException at once, instead of surfacing later at build
      // time.
      this.readerAppComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder panelComponent(ReaderPanelComponent component) {
      this.readerPanelComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public ReaderViewModelComponent build() {
      // Throws IllegalStateException if either component was never set. The panel is checked
      // first, so builder().appComponent(app).build() fails on the panel check.
      Preconditions.checkBuilderRequirement(readerPanelComponent, ReaderPanelComponent.class);
      Preconditions.checkBuilderRequirement(readerAppComponent, ReaderAppComponent.class);
      // A new ReaderViewModelModule is made per build. Calling build twice on one Builder yields
      // two components with the same upstream objects but separate cached view models.
      return new DaggerReaderViewModelComponent(new ReaderViewModelModule(), readerPanelComponent, readerAppComponent);
    }
  }
}
