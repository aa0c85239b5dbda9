/*
 * Assembles the per-panel reader graph on top of a ReaderAppComponent. The Builder collects the
 * app component and a task id, build() creates the component, and initialize chains providers so
 * the rid StringBuffer feeds the workbook, response manager, presence parser, request parameters,
 * sync-check service, timer task and finally the network controller. Context and Request are not
 * built here but fetched from the app component through the two nested adapter providers.
 * inject(ReaderPanel) then fills a panel's fields from this graph, so panels injected by the same
 * component share one rid and one workbook.
 */
package com.zoho.sheet.android.di.reader;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.network.UserPresenceParser;
import com.zoho.sheet.android.network.UserPresenceParser_Factory;
import com.zoho.sheet.android.network.response.ResponseManager;
import com.zoho.sheet.android.network.response.ResponseManager_Factory;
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
public final class DaggerReaderPanelComponent implements ReaderPanelComponent {
  /**
   * Kept after construction because the member-injection helpers call readerAppComponent.request()
   * directly rather than going through requestProvider.
   */
  private final ReaderAppComponent readerAppComponent;

  /**
   * Boxed copy of the id given to the Builder; taskId() unboxes it on each call, and initialize
   * does not use it to build any other object.
   */
  private final Integer taskId;

  private final DaggerReaderPanelComponent readerPanelComponent = this;

  /**
   * Memoized in initialize, so every object in this component that asks for the rid receives the
   * same StringBuffer instance.
   */
  private Provider<StringBuffer> provideRidProvider;

  private Provider<Workbook> provideWorkbookProvider;

  private Provider<SheetTransientActionHolder> sheetTransientActionHolderProvider;

  private Provider<Context> contextProvider;

  private Provider<ResponseManager> responseManagerProvider;

  private Provider<UserPresenceParser> userPresenceParserProvider;

  private Provider<Request<?>> requestProvider;

  /**
   * This provider and documentSyncStatusWebServiceProvider are not wrapped in DoubleCheck, so
   * nothing in this class caches what they return.
   */
  private Provider<RequestParameters> requestParametersProvider;

  private Provider<DocumentSyncStatusWebService> documentSyncStatusWebServiceProvider;

  private Provider<SyncCheckTimerImplService> syncCheckTimerImplServiceProvider;

  private Provider<SyncCheckTimerTask> syncCheckTimerTaskProvider;

  private Provider<ReaderNetworkController> readerNetworkControllerProvider;

  private DaggerReaderPanelComponent(ReaderPanelModule readerPanelModuleParam,
      ReaderAppComponent readerAppComponentParam, Integer taskIdParam) {
    this.readerAppComponent = readerAppComponentParam;
    this.taskId = taskIdParam;
    initialize(readerPanelModuleParam, readerAppComponentParam, taskIdParam);

  }

  /**
   * Entry point for creating a panel component; appComponent and taskId must both be set before
   * build().
   */
  public static ReaderPanelComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ReaderPanelModule readerPanelModuleParam,
      final ReaderAppComponent readerAppComponentParam, final Integer taskIdParam) {
    // Order matters: each factory captures the provider fields as they stand at that moment, so a
    // provider must be assigned before any factory that takes it, or that factory would hold null
    // and fail on its first get(). For example, provideRidProvider is set first because
    // provideWorkbookProvider and six other providers take it.
    this.provideRidProvider = DoubleCheck.provider(ReaderPanelModule_ProvideRidFactory.create(readerPanelModuleParam));
    this.provideWorkbookProvider = DoubleCheck.provider(ReaderPanelModule_ProvideWorkbookFactory.create(readerPanelModuleParam, provideRidProvider));
    this.sheetTransientActionHolderProvider = DoubleCheck.provider(SheetTransientActionHolder_Factory.create());
    // Context comes from the app component through an adapter that calls
    // readerAppComponent.context() on each get(); the memoized consumers built from it keep
    // whatever they received when first created.
    this.contextProvider = new com_zoho_sheet_android_di_reader_ReaderAppComponent_context(readerAppComponentParam);
    this.responseManagerProvider = DoubleCheck.provider(ResponseManager_Factory.create(provideRidProvider, provideWorkbookProvider, contextProvider));
    this.userPresenceParserProvider = DoubleCheck.provider(UserPresenceParser_Factory.create(provideRidProvider, provideWorkbookProvider));
    this.requestProvider = new com_zoho_sheet_android_di_reader_ReaderAppComponent_request(readerAppComponentParam);
    // Each requestParameters()-style dependency built through this provider is uncached, unlike
    // the accessor below, which builds its object directly and injects the workbook itself.
    this.requestParametersProvider = RequestParameters_Factory.create(provideRidProvider, provideWorkbookProvider);
    this.documentSyncStatusWebServiceProvider = DocumentSyncStatusWebService_Factory.create(requestProvider, requestParametersProvider);
    this.syncCheckTimerImplServiceProvider = DoubleCheck.provider(SyncCheckTimerImplService_Factory.create(provideRidProvider, contextProvider, documentSyncStatusWebServiceProvider));
    this.syncCheckTimerTaskProvider = DoubleCheck.provider(SyncCheckTimerTask_Factory.create(syncCheckTimerImplServiceProvider, documentSyncStatusWebServiceProvider, provideRidProvider, contextProvider));
    // Built last because it takes the rid, response manager, presence parser and timer task
    // providers, all of which must already be assigned.
    this.readerNetworkControllerProvider = DoubleCheck.provider(ReaderNetworkController_Factory.create(provideRidProvider, responseManagerProvider, userPresenceParserProvider, syncCheckTimerTaskProvider));
  }

  /**
   * The join task receives a fresh HJoinCollabWebService, which in turn receives a Request from
   * the app component and a fresh RequestParameters carrying this component's workbook.
   */
  private HJoinCollabTask injectHJoinCollabTask(HJoinCollabTask instance) {
    HJoinCollabTask_MembersInjector.injectHJoinCollabWebService(instance, hJoinCollabWebService());
    return instance;
  }

  private HJoinCollabWebService injectHJoinCollabWebService(HJoinCollabWebService instance) {
    // checkNotNullFromComponent throws NullPointerException if the app component returns a null
    // Request, so the service is never given null.
    HJoinCollabWebService_MembersInjector.injectRequest(instance, Preconditions.checkNotNullFromComponent(readerAppComponent.request()));
    HJoinCollabWebService_MembersInjector.injectRequestParameters(instance, requestParameters());
    return instance;
  }

  private RequestParameters injectRequestParameters(RequestParameters instance) {
    RequestParameters_MembersInjector.injectWorkbook(instance, provideWorkbookProvider.get());
    return instance;
  }

  private QuitCollabWebService injectQuitCollabWebService(QuitCollabWebService instance) {
    QuitCollabWebService_MembersInjector.injectRequestParameters(instance, requestParameters());
    return instance;
  }

  private CloseWorkbookWebService injectCloseWorkbookWebService(CloseWorkbookWebService instance) {
    CloseWorkbookWebService_MembersInjector.injectRequest(instance, Preconditions.checkNotNullFromComponent(readerAppComponent.request()));
    CloseWorkbookWebService_MembersInjector.injectRequestParameters(instance, requestParameters());
    return instance;
  }

  @Override
  public StringBuffer rid() {
    return provideRidProvider.get();
  }

  @Override
  public ReaderNetworkController networkController() {
    return readerNetworkControllerProvider.get();
  }

  @Override
  public RequestParameters requestParameters() {
    // Not cached: each call creates a RequestParameters with the shared rid and then injects the
    // shared workbook, so callers get distinct parameter objects over the same rid and workbook.
    return injectRequestParameters(RequestParameters_Factory.newInstance(provideRidProvider.get()));
  }

  @Override
  public Workbook workbook() {
    return provideWorkbookProvider.get();
  }

  @Override
  public SheetTransientActionHolder sheetTransientActionHolder() {
    return sheetTransientActionHolderProvider.get();
  }

  @Override
  public SyncCheckTimerImplService syncCheckTimerService() {
    return syncCheckTimerImplServiceProvider.get();
  }

  @Override
  public SyncCheckTimerTask syncCheckTimerTas() {
    return syncCheckTimerTaskProvider.get();
  }

  @Override
  public int taskId() {
    return taskId;
  }

  @Override
  public UserPresenceParser userPresenceParser() {
    return userPresenceParserProvider.get();
  }

  @Override
  public ResponseManager responseManager() {
    return responseManagerProvider.get();
  }

  @Override
  public void inject(ReaderPanel readerPanel) {
    injectReaderPanel(readerPanel);
  }

  private CloseWorkbookWebService closeWorkbookWebService() {
    return injectCloseWorkbookWebService(CloseWorkbookWebService_Factory.newInstance());
  }

  private HJoinCollabWebService hJoinCollabWebService() {
    return injectHJoinCollabWebService(HJoinCollabWebService_Factory.newInstance());
  }

  private HJoinCollabTask hJoinCollabTask() {
    return injectHJoinCollabTask(HJoinCollabTask_Factory.newInstance());
  }

  private QuitCollabWebService quitCollabWebService() {
    return injectQuitCollabWebService(QuitCollabWebService_Factory.newInstance());
  }

  /**
   * Injects the memoized rid and workbook plus newly built close, quit and join-collab objects, so
   * two panels injected by one component share the rid and workbook but not the web services or
   * the join task.
   */
  private ReaderPanel injectReaderPanel(ReaderPanel instance) {
    ReaderPanel_MembersInjector.injectRid(instance, provideRidProvider.get());
    ReaderPanel_MembersInjector.injectCloseWorkbookWebService(instance, closeWorkbookWebService());
    ReaderPanel_MembersInjector.injectWorkbook(instance, provideWorkbookProvider.get());
    ReaderPanel_MembersInjector.injectQuitCollabWebService(instance, quitCollabWebService());
    ReaderPanel_MembersInjector.injectJoinCollabTask(instance, hJoinCollabTask());
    return instance;
  }

  /**
   * Collects the two inputs a panel component needs; build() always creates a new
   * ReaderPanelModule, so each built component has its own memoized rid and workbook providers.
   */
  public static final class Builder implements ReaderPanelComponent.Builder {
    private ReaderAppComponent appComponent;

    private Integer taskId;

    private Builder() {
    }

    @Override
    public Builder appComponent(ReaderAppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent) ;
      return this;
    }

    @Override
    public Builder taskId(int taskId) {
      // The int argument is boxed to Integer here, and build() rejects the builder if this method
      // was never called.
      this.taskId = Preconditions.checkNotNull(taskId) ;
      return this;
    }

    @Override
    public ReaderPanelComponent build() {
      // Each check throws IllegalStateException naming the missing type if appComponent or taskId
      // was never set.
      Preconditions.checkBuilderRequirement(appComponent, ReaderAppComponent.class);
      Preconditions.checkBuilderRequirement(taskId, Integer.class);
      return new DaggerReaderPanelComponent(new ReaderPanelModule(), appComponent, taskId);
    }
  }

  /**
   * Adapts the app component's context() accessor to a Provider so panel factories can take it
   * like any other dependency; it holds no value of its own.
   */
  public static final class com_zoho_sheet_android_di_reader_ReaderAppComponent_context implements Provider<Context> {
    private final ReaderAppComponent readerAppComponent;

    public com_zoho_sheet_android_di_reader_ReaderAppComponent_context(ReaderAppComponent readerAppComponent) {
      this.readerAppComponent = readerAppComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(readerAppComponent.context());
    }
  }

  /**
   * Same adapter for request(); each get() asks the app component again, which in turn calls its
   * module for a Request.
   */
  public static final class com_zoho_sheet_android_di_reader_ReaderAppComponent_request implements Provider<Request<?>> {
    private final ReaderAppComponent readerAppComponent;

    public com_zoho_sheet_android_di_reader_ReaderAppComponent_request(ReaderAppComponent readerAppComponent) {
      this.readerAppComponent = readerAppComponent;
    }

    @Override
    public Request<?> get() {
      return Preconditions.checkNotNullFromComponent(readerAppComponent.request());
    }
  }
}
