/*
 * Builds OfflineLoadViewModel objects for injection: the factory stores thirteen providers, and
 * get() makes a bare instance with the no-argument constructor, then fills its fields from those
 * providers. Fields set through ReaderLoadViewModel_MembersInjector come first, then the two
 * offline task fields through OfflineLoadViewModel_MembersInjector. Two init hooks run along the
 * way, initObservers after the reader fields and initTaskObserver at the very end, so each hook
 * runs only after the fields injected before it are in place.
 */
package com.zoho.sheet.android.offline.feature.docLoad;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.offline.task.ImportRemoteDocTask;
import com.zoho.sheet.android.offline.task.LoadRemoteWorkbookOfflineTask;
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuViewModel;
import com.zoho.sheet.android.reader.feature.docload.ReaderLoadViewModel_MembersInjector;
import com.zoho.sheet.android.reader.service.web.docload.LoadRemoteWorkbookTask;
import com.zoho.sheet.android.reader.service.web.docload.LoadWorkbookTask;
import com.zoho.sheet.android.reader.task.ChartJSDownloadTask;
import com.zoho.sheet.android.reader.task.newurl.ForcedUpdateCheckTask;
import com.zoho.sheet.android.reader.task.wms.FetchWMSDomainTask;
import com.zoho.sheet.android.reader.task.wms.PexConnectorTask;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata names ViewModelScope; it is recorded for the injection framework and has no
 * effect on what get() itself does.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
public final class OfflineLoadViewModel_Factory implements Factory<OfflineLoadViewModel> {
  /**
   * No provider is called until get(), so each get() call asks each provider for a value again;
   * whether that value is a new object or a shared one is decided by the provider, not here.
   */
  private final Provider<StringBuffer> ridProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LoadWorkbookTask> loadWorkbookTaskProvider;

  private final Provider<LoadRemoteWorkbookTask> remoteWorkbookTaskProvider;

  private final Provider<ChartJSDownloadTask> chartJSDownloadTaskProvider;

  private final Provider<FetchWMSDomainTask> fetchWMSDomainTaskProvider;

  private final Provider<PexConnectorTask> pexConnectorTaskProvider;

  private final Provider<Request<?>> requestProvider;

  private final Provider<ContextMenuViewModel> contextMenuViewModelProvider;

  private final Provider<ForcedUpdateCheckTask> forceUpdateTaskProvider;

  private final Provider<LoadRemoteWorkbookOfflineTask> remoteWorkbookOfflineTaskProvider;

  private final Provider<ImportRemoteDocTask> importRemoteDocTaskProvider;

  /**
   * Every provider has a distinct type, and generics make Provider of a subtype unassignable to
   * Provider of its supertype, so passing these in the wrong order fails to compile rather than
   * mixing values up.
   */
  public OfflineLoadViewModel_Factory(Provider<StringBuffer> ridProvider,
      Provider<Workbook> workbookProvider, Provider<Context> contextProvider,
      Provider<LoadWorkbookTask> loadWorkbookTaskProvider,
      Provider<LoadRemoteWorkbookTask> remoteWorkbookTaskProvider,
      Provider<ChartJSDownloadTask> chartJSDownloadTaskProvider,
      Provider<FetchWMSDomainTask> fetchWMSDomainTaskProvider,
      Provider<PexConnectorTask> pexConnectorTaskProvider,
      Provider<Request<?>> requestProvider,
      Provider<ContextMenuViewModel> contextMenuViewModelProvider,
      Provider<ForcedUpdateCheckTask> forceUpdateTaskProvider,
      Provider<LoadRemoteWorkbookOfflineTask> remoteWorkbookOfflineTaskProvider,
      Provider<ImportRemoteDocTask> importRemoteDocTaskProvider) {
    // The constructor only stores the providers; a null provider is not checked here and would
    // surface as a NullPointerException on its get() call inside get().
    this.ridProvider = ridProvider;
    this.workbookProvider = workbookProvider;
    this.contextProvider = contextProvider;
    this.loadWorkbookTaskProvider = loadWorkbookTaskProvider;
    this.remoteWorkbookTaskProvider = remoteWorkbookTaskProvider;
    this.chartJSDownloadTaskProvider = chartJSDownloadTaskProvider;
    this.fetchWMSDomainTaskProvider = fetchWMSDomainTaskProvider;
    this.pexConnectorTaskProvider = pexConnectorTaskProvider;
    this.requestProvider = requestProvider;
    this.contextMenuViewModelProvider = contextMenuViewModelProvider;
    this.forceUpdateTaskProvider = forceUpdateTaskProvider;
    this.remoteWorkbookOfflineTaskProvider = remoteWorkbookOfflineTaskProvider;
    this.importRemoteDocTaskProvider = importRemoteDocTaskProvider;
  }

  @Override
  public OfflineLoadViewModel get() {
    // The instance starts with no field injected and no init hook run, because newInstance uses
    // the no-argument constructor.
    OfflineLoadViewModel instance = newInstance();
    // Each of these eleven calls asks its provider exactly once and writes the result into the
    // instance through ReaderLoadViewModel_MembersInjector; a provider that throws stops the build
    // with later fields unset.
    ReaderLoadViewModel_MembersInjector.injectRid(instance, ridProvider.get());
    ReaderLoadViewModel_MembersInjector.injectWorkbook(instance, workbookProvider.get());
    ReaderLoadViewModel_MembersInjector.injectContext(instance, contextProvider.get());
    ReaderLoadViewModel_MembersInjector.injectLoadWorkbookTask(instance, loadWorkbookTaskProvider.get());
    ReaderLoadViewModel_MembersInjector.injectRemoteWorkbookTask(instance, remoteWorkbookTaskProvider.get());
    ReaderLoadViewModel_MembersInjector.injectChartJSDownloadTask(instance, chartJSDownloadTaskProvider.get());
    ReaderLoadViewModel_MembersInjector.injectFetchWMSDomainTask(instance, fetchWMSDomainTaskProvider.get());
    ReaderLoadViewModel_MembersInjector.injectPexConnectorTask(instance, pexConnectorTaskProvider.get());
    ReaderLoadViewModel_MembersInjector.injectRequest(instance, requestProvider.get());
    ReaderLoadViewModel_MembersInjector.injectContextMenuViewModel(instance, contextMenuViewModelProvider.get());
    ReaderLoadViewModel_MembersInjector.injectForceUpdateTask(instance, forceUpdateTaskProvider.get());
    // initObservers runs here, after all eleven reader fields are set but before
    // remoteWorkbookOfflineTask and importRemoteDocTask are injected, so those two have not been
    // assigned by this method yet when it runs.
    ReaderLoadViewModel_MembersInjector.injectInitObservers(instance);
    // These two use the static methods of OfflineLoadViewModel_MembersInjector, the same ones its
    // injectMembers uses, so both paths assign the offline fields in one place.
    OfflineLoadViewModel_MembersInjector.injectRemoteWorkbookOfflineTask(instance, remoteWorkbookOfflineTaskProvider.get());
    OfflineLoadViewModel_MembersInjector.injectImportRemoteDocTask(instance, importRemoteDocTaskProvider.get());
    // initTaskObserver runs last, after both offline tasks are injected; moving it above the two
    // lines before it would run it before those fields are assigned.
    OfflineLoadViewModel_MembersInjector.injectInitTaskObserver(instance);
    return instance;
  }

  /**
   * create only wraps the given providers in a new factory; nothing is fetched until get() is
   * called.
   */
  public static OfflineLoadViewModel_Factory create(Provider<StringBuffer> ridProvider,
      Provider<Workbook> workbookProvider, Provider<Context> contextProvider,
      Provider<LoadWorkbookTask> loadWorkbookTaskProvider,
      Provider<LoadRemoteWorkbookTask> remoteWorkbookTaskProvider,
      Provider<ChartJSDownloadTask> chartJSDownloadTaskProvider,
      Provider<FetchWMSDomainTask> fetchWMSDomainTaskProvider,
      Provider<PexConnectorTask> pexConnectorTaskProvider,
      Provider<Request<?>> requestProvider,
      Provider<ContextMenuViewModel> contextMenuViewModelProvider,
      Provider<ForcedUpdateCheckTask> forceUpdateTaskProvider,
      Provider<LoadRemoteWorkbookOfflineTask> remoteWorkbookOfflineTaskProvider,
      Provider<ImportRemoteDocTask> importRemoteDocTaskProvider) {
    return new OfflineLoadViewModel_Factory(ridProvider, workbookProvider, contextProvider, loadWorkbookTaskProvider, remoteWorkbookTaskProvider, chartJSDownloadTaskProvider, fetchWMSDomainTaskProvider, pexConnectorTaskProvider, requestProvider, contextMenuViewModelProvider, forceUpdateTaskProvider, remoteWorkbookOfflineTaskProvider, importRemoteDocTaskProvider);
  }

  /**
   * newInstance returns an object with no fields injected and no init hook run; get() is the path
   * that adds both.
   */
  public static OfflineLoadViewModel newInstance() {
    return new OfflineLoadViewModel();
  }
}
