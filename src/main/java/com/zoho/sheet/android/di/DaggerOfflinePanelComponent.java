/*
 * Builds the per-panel object graph used to fill a ReaderPanel or OfflinePanel, layered on an
 * OfflineAppComponent that supplies the Context and Request. The builder takes a task id and the
 * app component. initialize then wires providers in dependency order: the rid StringBuffer first,
 * the Workbook derived from it, and then the response, presence, sync-timer and network-controller
 * objects built on both. Most providers are wrapped in DoubleCheck, so those objects are created
 * once per component and shared. The web services and RequestParameters are not wrapped, and each
 * injection builds new ones.
 */
package com.zoho.sheet.android.di;

import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.network.UserPresenceParser;
import com.zoho.sheet.android.network.UserPresenceParser_Factory;
import com.zoho.sheet.android.network.response.ResponseManager;
import com.zoho.sheet.android.network.response.ResponseManager_Factory;
import com.zoho.sheet.android.offline.OfflinePanel;
import com.zoho.sheet.android.reader.ReaderPanel;
import com.zoho.sheet.android.reader.ReaderPanel_MembersInjector;
import com.zoho.sheet.android.reader.network.ReaderNetworkController;
import com.zoho.sheet.android.reader.network.ReaderNetworkController_Factory;
import com.zoho.sheet.android.reader.network.RequestParameters;
import com.zoho.sheet.android.reader.network.RequestParameters_Factory;
import com.zoho.sheet.android.reader.network.RequestParameters_MembersInjector;
import com.zoho.sheet.android.reader.network.model.SheetTransientActionHolder;
import com.zoho.sheet.android.reader.network.model.SheetTransientActionHolder_Factory;
import com.zoho.sheet.android.reader.service.offline.SyncCheckTimerImplService;
import com.zoho.sheet.android.reader.service.offline.SyncCheckTimerImplService_Factory;
import com.zoho.sheet.android.reader.service.web.CloseWorkbookWebService;
import com.zoho.sheet.android.reader.service.web.CloseWorkbookWebService_Factory;
import com.zoho.sheet.android.reader.service.web.CloseWorkbookWebService_MembersInjector;
import com.zoho.sheet.android.reader.service.web.docload.DocumentSyncStatusWebService;
import com.zoho.sheet.android.reader.service.web.docload.DocumentSyncStatusWebService_Factory;
import com.zoho.sheet.android.reader.service.web.wms.HJoinCollabWebService;
import com.zoho.sheet.android.reader.service.web.wms.HJoinCollabWebService_Factory;
import com.zoho.sheet.android.reader.service.web.wms.HJoinCollabWebService_MembersInjector;
import com.zoho.sheet.android.reader.service.web.wms.QuitCollabWebService;
import com.zoho.sheet.android.reader.service.web.wms.QuitCollabWebService_Factory;
import com.zoho.sheet.android.reader.service.web.wms.QuitCollabWebService_MembersInjector;
import com.zoho.sheet.android.reader.task.SyncCheckTimerTask;
import com.zoho.sheet.android.reader.task.SyncCheckTimerTask_Factory;
import com.zoho.sheet.android.reader.task.wms.HJoinCollabTask;
import com.zoho.sheet.android.reader.task.wms.HJoinCollabTask_Factory;
import com.zoho.sheet.android.reader.task.wms.HJoinCollabTask_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerOfflinePanelComponent implements OfflinePanelComponent {
  // Stored boxed. taskId() unboxes it, and it is non-null because build() rejects a missing id.
  private final Integer taskId;

  private final OfflineAppComponent offlineAppComponent;

  private final DaggerOfflinePanelComponent offlinePanelComponent = this;

  // Scoped to this component: every object given the workbook here sees the same Workbook
  // instance, created from the shared rid.
  private Provider<Workbook> provideWorkbookProvider;

  // The same StringBuffer instance is handed to every consumer in this component, so a change made
  // to it through one holder is seen by all the others.
  private Provider<StringBuffer> provideRidProvider;

  private Provider<SheetTransientActionHolder> sheetTransientActionHolderProvider;

  private Provider<Context> contextProvider;

  private Provider<ResponseManager> responseManagerProvider;

  private Provider<UserPresenceParser> userPresenceParserProvider;

  // Defers to offlineAppComponent.request() on every get(), so it yields whatever that method
  // returns at the time.
  private Provider<Request<?>> requestProvider;

  // Unscoped: each get() builds a new RequestParameters.
  private Provider<RequestParameters> requestParametersProvider;

  // Unscoped as well: each get() builds a new DocumentSyncStatusWebService from the current
  // request and parameters.
  private Provider<DocumentSyncStatusWebService> documentSyncStatusWebServiceProvider;

  private Provider<SyncCheckTimerImplService> syncCheckTimerImplServiceProvider;

  private Provider<SyncCheckTimerTask> syncCheckTimerTaskProvider;

  private Provider<ReaderNetworkController> readerNetworkControllerProvider;

  private DaggerOfflinePanelComponent(OfflinePanelModule offlinePanelModuleParam,
      OfflineAppComponent offlineAppComponentParam, Integer taskIdParam) {
    this.offlineAppComponent = offlineAppComponentParam;
    this.taskId = taskIdParam;
    initialize(offlinePanelModuleParam, offlineAppComponentParam, taskIdParam);
  }

  public static OfflinePanelComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final OfflinePanelModule offlinePanelModuleParam,
      final OfflineAppComponent offlineAppComponentParam, final Integer taskIdParam) {
    // Order matters here. The rid provider is created first because the workbook, response,
    // presence, parameter and sync providers below all take it. A field still null when passed to
    // a factory would only fail later, when get() is called.
    this.provideRidProvider = DoubleCheck.provider(OfflinePanelModule_ProvideRidFactory.create(offlinePanelModuleParam));
    this.provideWorkbookProvider = DoubleCheck.provider(OfflinePanelModule_ProvideWorkbookFactory.create(offlinePanelModuleParam, provideRidProvider));
    // Has no dependencies and is reached only through sheetTransientActionHolder().
    this.sheetTransientActionHolderProvider = DoubleCheck.provider(SheetTransientActionHolder_Factory.create());
    // Context and Request are not copied. Small adapter providers fetch them from the parent
    // component lazily, on each get().
    this.contextProvider = new com_zoho_sheet_android_di_OfflineAppComponent_context(offlineAppComponentParam);
    this.responseManagerProvider = DoubleCheck.provider(ResponseManager_Factory.create(provideRidProvider, provideWorkbookProvider, contextProvider));
    this.userPresenceParserProvider = DoubleCheck.provider(UserPresenceParser_Factory.create(provideRidProvider, provideWorkbookProvider));
    this.requestProvider = new com_zoho_sheet_android_di_OfflineAppComponent_request(offlineAppComponentParam);
    // Not scoped, unlike its neighbours, so every get() on it and on the sync-status provider
    // built from it makes new objects.
    this.requestParametersProvider = RequestParameters_Factory.create(provideRidProvider, provideWorkbookProvider);
    this.documentSyncStatusWebServiceProvider = DocumentSyncStatusWebService_Factory.create(requestProvider, requestParametersProvider);
    // The timer service is DoubleCheck-wrapped, so whatever it takes from the unscoped sync-status
    // provider is fixed at its single creation.
    this.syncCheckTimerImplServiceProvider = DoubleCheck.provider(SyncCheckTimerImplService_Factory.create(provideRidProvider, contextProvider, documentSyncStatusWebServiceProvider));
    this.syncCheckTimerTaskProvider = DoubleCheck.provider(SyncCheckTimerTask_Factory.create(syncCheckTimerImplServiceProvider, documentSyncStatusWebServiceProvider, provideRidProvider, contextProvider));
    // Wired last because it takes four of the providers above, including the timer task.
    this.readerNetworkControllerProvider = DoubleCheck.provider(ReaderNetworkController_Factory.create(provideRidProvider, responseManagerProvider, userPresenceParserProvider, syncCheckTimerTaskProvider));
  }

  // Sets the same five members as injectReaderPanel, through the ReaderPanel injector. The rid and
  // workbook are the shared scoped instances, while the close, quit and join objects are newly
  // built on every call.
  @CanIgnoreReturnValue
  private OfflinePanel injectOfflinePanel(OfflinePanel instance) {
    ReaderPanel_MembersInjector.injectRid(instance, provideRidProvider.get());
    ReaderPanel_MembersInjector.injectCloseWorkbookWebService(instance, closeWorkbookWebService());
    ReaderPanel_MembersInjector.injectWorkbook(instance, provideWorkbookProvider.get());
    ReaderPanel_MembersInjector.injectQuitCollabWebService(instance, quitCollabWebService());
    ReaderPanel_MembersInjector.injectJoinCollabTask(instance, hJoinCollabTask());
    return instance;
  }

  // Each call builds a new CloseWorkbookWebService and fills its fields. Nothing caches it.
  private CloseWorkbookWebService closeWorkbookWebService() {
    return injectCloseWorkbookWebService(CloseWorkbookWebService_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private CloseWorkbookWebService injectCloseWorkbookWebService(CloseWorkbookWebService instance) {
    // Asks the app component for a Request on each call. If it returns null,
    // checkNotNullFromComponent throws a NullPointerException and injection stops.
    CloseWorkbookWebService_MembersInjector.injectRequest(instance, Preconditions.checkNotNullFromComponent(offlineAppComponent.request()));
    CloseWorkbookWebService_MembersInjector.injectRequestParameters(instance, requestParameters());
    return instance;
  }

  // Builds a new RequestParameters from the shared rid, then sets its workbook field. Both values
  // come from the same scoped providers, so every RequestParameters in this component sees the
  // same rid and workbook.
  @Override
  public RequestParameters requestParameters() {
    return injectRequestParameters(RequestParameters_Factory.newInstance(provideRidProvider.get()));
  }

  @CanIgnoreReturnValue
  private RequestParameters injectRequestParameters(RequestParameters instance) {
    RequestParameters_MembersInjector.injectWorkbook(instance, provideWorkbookProvider.get());
    return instance;
  }

  // Gets its own RequestParameters from requestParameters(), so the close, quit and join services
  // never share one.
  private QuitCollabWebService quitCollabWebService() {
    return injectQuitCollabWebService(QuitCollabWebService_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private QuitCollabWebService injectQuitCollabWebService(QuitCollabWebService instance) {
    QuitCollabWebService_MembersInjector.injectRequestParameters(instance, requestParameters());
    return instance;
  }

  // Builds the join task and, nested inside it, a new HJoinCollabWebService with its own Request
  // and RequestParameters.
  private HJoinCollabTask hJoinCollabTask() {
    return injectHJoinCollabTask(HJoinCollabTask_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private HJoinCollabTask injectHJoinCollabTask(HJoinCollabTask instance) {
    HJoinCollabTask_MembersInjector.injectHJoinCollabWebService(instance, hJoinCollabWebService());
    return instance;
  }

  private HJoinCollabWebService hJoinCollabWebService() {
    return injectHJoinCollabWebService(HJoinCollabWebService_Factory.newInstance());
  }

  @CanIgnoreReturnValue
  private HJoinCollabWebService injectHJoinCollabWebService(HJoinCollabWebService instance) {
    // The same null check as for the close service: a null Request from the app component ends
    // injection here.
    HJoinCollabWebService_MembersInjector.injectRequest(instance, Preconditions.checkNotNullFromComponent(offlineAppComponent.request()));
    HJoinCollabWebService_MembersInjector.injectRequestParameters(instance, requestParameters());
    return instance;
  }

  // Injection entry for ReaderPanel. Calling it twice on one panel replaces the three service
  // objects with new ones, while rid and workbook stay the same instances.
  @Override
  public void inject(ReaderPanel readerPanel) {
    injectReaderPanel(readerPanel);
  }

  @CanIgnoreReturnValue
  private ReaderPanel injectReaderPanel(ReaderPanel instance) {
    ReaderPanel_MembersInjector.injectRid(instance, provideRidProvider.get());
    ReaderPanel_MembersInjector.injectCloseWorkbookWebService(instance, closeWorkbookWebService());
    ReaderPanel_MembersInjector.injectWorkbook(instance, provideWorkbookProvider.get());
    ReaderPanel_MembersInjector.injectQuitCollabWebService(instance, quitCollabWebService());
    ReaderPanel_MembersInjector.injectJoinCollabTask(instance, hJoinCollabTask());
    return instance;
  }

  // An OfflinePanel passed under its own static type lands here. Passed as a ReaderPanel, it takes
  // the other overload, which sets the same members.
  @Override
  public void inject(OfflinePanel offlinePanel) {
    injectOfflinePanel(offlinePanel);
  }

  @Override
  public Workbook workbook() {
    return provideWorkbookProvider.get();
  }

  @Override
  public StringBuffer rid() {
    return provideRidProvider.get();
  }

  @Override
  public SheetTransientActionHolder sheetTransientActionHolder() {
    return sheetTransientActionHolderProvider.get();
  }

  @Override
  public ResponseManager responseManager() {
    return responseManagerProvider.get();
  }

  @Override
  public UserPresenceParser userPresenceParser() {
    return userPresenceParserProvider.get();
  }

  // Unboxes the Integer given to the builder.
  @Override
  public int taskId() {
    return taskId;
  }

  @Override
  public ReaderNetworkController networkController() {
    return readerNetworkControllerProvider.get();
  }

  @Override
  public SyncCheckTimerTask syncCheckTimerTas() {
    return syncCheckTimerTaskProvider.get();
  }

  @Override
  public SyncCheckTimerImplService syncCheckTimerService() {
    return syncCheckTimerImplServiceProvider.get();
  }

  // Collects the task id and the app component. Both are required, and build() throws
  // IllegalStateException if either was never set.
  public static final class Builder implements OfflinePanelComponent.Builder {
    private Integer taskId;

    private OfflineAppComponent offlineAppComponent;

    private Builder() {
    }

    @Override
    public DaggerOfflinePanelComponent.Builder taskId(int taskId) {
      // Boxed so that build() can tell an unset id (null) from any set one, including 0.
      this.taskId = Preconditions.checkNotNull(Integer.valueOf(taskId));
      return this;
    }

    @Override
    public DaggerOfflinePanelComponent.Builder appComponent(OfflineAppComponent appComponent) {
      this.offlineAppComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public OfflinePanelComponent build() {
      Preconditions.checkBuilderRequirement(taskId, Integer.class);
      Preconditions.checkBuilderRequirement(offlineAppComponent, OfflineAppComponent.class);
      // A fresh OfflinePanelModule per build, so the rid and workbook it provides belong to that
      // component alone.
      return new DaggerOfflinePanelComponent(new OfflinePanelModule(), offlineAppComponent, taskId);
    }
  }

  // Adapter that reads context() from the parent on every get() and throws NullPointerException if
  // it is null.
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

  // Adapter for request(). It calls through each time, so the parent component decides whether a
  // Request is reused.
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
}
