/*
 * Builds a fully wired ReaderLoadViewModel for Dagger. The view model is made with its no-argument
 * constructor, and then each of its eleven dependencies is pulled from its Provider and written
 * straight into a field through the static helpers on ReaderLoadViewModel_MembersInjector.
 * initObservers is called last, after every field has been set. The factory keeps no cache, so
 * each get() call returns a new view model and calls each provider once.
 */
package com.zoho.sheet.android.reader.feature.docload;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.reader.feature.contextmenu.ContextMenuViewModel;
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
 * The scope name is only metadata here; nothing in this class reuses an instance between calls.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReaderLoadViewModel_Factory implements Factory<ReaderLoadViewModel> {
  // The StringBuffer provider backs the field that ReaderLoadViewModel_MembersInjector tags with
  // @Named("rid").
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

  // The providers are only stored here; none of them is called until get(), so building the
  // factory does not resolve any dependency.
  public ReaderLoadViewModel_Factory(Provider<StringBuffer> ridProvider,
      Provider<Workbook> workbookProvider, Provider<Context> contextProvider,
      Provider<LoadWorkbookTask> loadWorkbookTaskProvider,
      Provider<LoadRemoteWorkbookTask> remoteWorkbookTaskProvider,
      Provider<ChartJSDownloadTask> chartJSDownloadTaskProvider,
      Provider<FetchWMSDomainTask> fetchWMSDomainTaskProvider,
      Provider<PexConnectorTask> pexConnectorTaskProvider,
      Provider<Request<?>> requestProvider,
      Provider<ContextMenuViewModel> contextMenuViewModelProvider,
      Provider<ForcedUpdateCheckTask> forceUpdateTaskProvider) {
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
  }

  @Override
  public ReaderLoadViewModel get() {
    // The view model has no constructor arguments, so all of its dependencies arrive as fields
    // after it exists.
    ReaderLoadViewModel instance = newInstance();
    // These steps match injectMembers in ReaderLoadViewModel_MembersInjector in the same order. If
    // a field is added to one list, add it to the other in the same position.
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
    // This runs only after all eleven fields are set, so initObservers can read any injected
    // field.
    ReaderLoadViewModel_MembersInjector.injectInitObservers(instance);
    return instance;
  }

  // This is a static entry point for building the factory from the same eleven providers. The
  // argument order must match the constructor's.
  public static ReaderLoadViewModel_Factory create(Provider<StringBuffer> ridProvider,
      Provider<Workbook> workbookProvider, Provider<Context> contextProvider,
      Provider<LoadWorkbookTask> loadWorkbookTaskProvider,
      Provider<LoadRemoteWorkbookTask> remoteWorkbookTaskProvider,
      Provider<ChartJSDownloadTask> chartJSDownloadTaskProvider,
      Provider<FetchWMSDomainTask> fetchWMSDomainTaskProvider,
      Provider<PexConnectorTask> pexConnectorTaskProvider,
      Provider<Request<?>> requestProvider,
      Provider<ContextMenuViewModel> contextMenuViewModelProvider,
      Provider<ForcedUpdateCheckTask> forceUpdateTaskProvider) {
    return new ReaderLoadViewModel_Factory(ridProvider, workbookProvider, contextProvider, loadWorkbookTaskProvider, remoteWorkbookTaskProvider, chartJSDownloadTaskProvider, fetchWMSDomainTaskProvider, pexConnectorTaskProvider, requestProvider, contextMenuViewModelProvider, forceUpdateTaskProvider);
  }

  // This returns a bare view model with every injected field still unset and initObservers not yet
  // run. Use get() for a usable instance.
  public static ReaderLoadViewModel newInstance() {
    return new ReaderLoadViewModel();
  }
}
