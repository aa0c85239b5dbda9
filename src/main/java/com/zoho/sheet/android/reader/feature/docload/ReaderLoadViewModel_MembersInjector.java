/*
 * Fills the injected fields of a ReaderLoadViewModel that already exists, and then runs its
 * initObservers method. injectMembers calls each of its eleven providers once, in a fixed order,
 * and hands each result to a public static helper that assigns one field.
 * ReaderLoadViewModel_Factory calls those same helpers directly, in the same order, after
 * constructing the object itself. So the helpers are the single place where each field is written,
 * and the field order and the final initObservers call must stay the same in both paths.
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

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReaderLoadViewModel_MembersInjector implements MembersInjector<ReaderLoadViewModel> {
  // Each provider corresponds to exactly one field of ReaderLoadViewModel, and the provider names
  // follow the field names.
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

  // The providers are stored without being called. They are called only when injectMembers runs.
  public ReaderLoadViewModel_MembersInjector(Provider<StringBuffer> ridProvider,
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

  // This returns the injector as the MembersInjector interface so that callers depend only on
  // injectMembers. The eleven providers must be passed in constructor order.
  public static MembersInjector<ReaderLoadViewModel> create(
      Provider<StringBuffer> ridProvider, Provider<Workbook> workbookProvider,
      Provider<Context> contextProvider, Provider<LoadWorkbookTask> loadWorkbookTaskProvider,
      Provider<LoadRemoteWorkbookTask> remoteWorkbookTaskProvider,
      Provider<ChartJSDownloadTask> chartJSDownloadTaskProvider,
      Provider<FetchWMSDomainTask> fetchWMSDomainTaskProvider,
      Provider<PexConnectorTask> pexConnectorTaskProvider,
      Provider<Request<?>> requestProvider,
      Provider<ContextMenuViewModel> contextMenuViewModelProvider,
      Provider<ForcedUpdateCheckTask> forceUpdateTaskProvider) {
    return new ReaderLoadViewModel_MembersInjector(ridProvider, workbookProvider, contextProvider, loadWorkbookTaskProvider, remoteWorkbookTaskProvider, chartJSDownloadTaskProvider, fetchWMSDomainTaskProvider, pexConnectorTaskProvider, requestProvider, contextMenuViewModelProvider, forceUpdateTaskProvider);
  }

  // Every call gets fresh values from all providers and overwrites the fields. Calling this twice
  // on one instance replaces the dependencies and runs initObservers a second time.
  @Override
  public void injectMembers(ReaderLoadViewModel instance) {
    // The field writes come first and follow the factory's order, so an instance looks the same
    // whether it came from the factory or from this injector.
    injectRid(instance, ridProvider.get());
    injectWorkbook(instance, workbookProvider.get());
    injectContext(instance, contextProvider.get());
    injectLoadWorkbookTask(instance, loadWorkbookTaskProvider.get());
    injectRemoteWorkbookTask(instance, remoteWorkbookTaskProvider.get());
    injectChartJSDownloadTask(instance, chartJSDownloadTaskProvider.get());
    injectFetchWMSDomainTask(instance, fetchWMSDomainTaskProvider.get());
    injectPexConnectorTask(instance, pexConnectorTaskProvider.get());
    injectRequest(instance, requestProvider.get());
    injectContextMenuViewModel(instance, contextMenuViewModelProvider.get());
    injectForceUpdateTask(instance, forceUpdateTaskProvider.get());
    // This must stay last, because initObservers runs with whatever the fields hold at that
    // moment.
    injectInitObservers(instance);
  }

  // @Named("rid") picks the StringBuffer bound under that name rather than any unqualified
  // StringBuffer binding.
  @Named("rid")
  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadViewModel.rid")
  public static void injectRid(ReaderLoadViewModel instance, StringBuffer rid) {
    // A direct field write like this works only if the rid field is not private and this class is
    // in the same package.
    instance.rid = rid;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadViewModel.workbook")
  public static void injectWorkbook(ReaderLoadViewModel instance, Workbook workbook) {
    // No null check is made in this or any of the helpers below, so a null from a provider is
    // stored as is.
    instance.workbook = workbook;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadViewModel.context")
  public static void injectContext(ReaderLoadViewModel instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadViewModel.loadWorkbookTask")
  public static void injectLoadWorkbookTask(ReaderLoadViewModel instance,
      LoadWorkbookTask loadWorkbookTask) {
    instance.loadWorkbookTask = loadWorkbookTask;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadViewModel.remoteWorkbookTask")
  public static void injectRemoteWorkbookTask(ReaderLoadViewModel instance,
      LoadRemoteWorkbookTask remoteWorkbookTask) {
    instance.remoteWorkbookTask = remoteWorkbookTask;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadViewModel.chartJSDownloadTask")
  public static void injectChartJSDownloadTask(ReaderLoadViewModel instance,
      ChartJSDownloadTask chartJSDownloadTask) {
    instance.chartJSDownloadTask = chartJSDownloadTask;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadViewModel.fetchWMSDomainTask")
  public static void injectFetchWMSDomainTask(ReaderLoadViewModel instance,
      FetchWMSDomainTask fetchWMSDomainTask) {
    instance.fetchWMSDomainTask = fetchWMSDomainTask;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadViewModel.pexConnectorTask")
  public static void injectPexConnectorTask(ReaderLoadViewModel instance,
      PexConnectorTask pexConnectorTask) {
    instance.pexConnectorTask = pexConnectorTask;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadViewModel.request")
  public static void injectRequest(ReaderLoadViewModel instance, Request<?> request) {
    // The wildcard type lets a Request of any response type be injected.
    instance.request = request;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadViewModel.contextMenuViewModel")
  public static void injectContextMenuViewModel(ReaderLoadViewModel instance,
      ContextMenuViewModel contextMenuViewModel) {
    instance.contextMenuViewModel = contextMenuViewModel;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.feature.docload.ReaderLoadViewModel.forceUpdateTask")
  public static void injectForceUpdateTask(ReaderLoadViewModel instance,
      ForcedUpdateCheckTask forceUpdateTask) {
    instance.forceUpdateTask = forceUpdateTask;
  }

  // There is no provider for this step. It only calls the no-argument initObservers method, so it
  // has to run after the field helpers to see their values.
  public static void injectInitObservers(ReaderLoadViewModel instance) {
    instance.initObservers();
  }
}
