/*
 * Injects dependencies into an OfflineLoadViewModel that already exists, instead of constructing
 * one. injectMembers runs the same sequence as OfflineLoadViewModel_Factory.get(): eleven reader
 * fields through ReaderLoadViewModel_MembersInjector, then initObservers, then the two offline
 * task fields, then initTaskObserver. The static inject methods at the end write the offline
 * fields directly, and the factory calls them too, so both classes rely on one place to assign
 * those fields. Each provider is asked for a value once per injectMembers call.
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

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class OfflineLoadViewModel_MembersInjector implements MembersInjector<OfflineLoadViewModel> {
  /**
   * The thirteen providers match OfflineLoadViewModel_Factory's in type and order; none is called
   * until injectMembers, so each call fetches anew.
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
   * All thirteen parameter types differ, so a mix-up in argument order fails to compile instead of
   * injecting a wrong value.
   */
  public OfflineLoadViewModel_MembersInjector(Provider<StringBuffer> ridProvider,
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
    // Providers are only stored here; a null one is not checked and fails with a
    // NullPointerException when injectMembers calls it.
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

  /**
   * create returns the injector typed as MembersInjector of OfflineLoadViewModel, so callers reach
   * it only through injectMembers.
   */
  public static MembersInjector<OfflineLoadViewModel> create(
      Provider<StringBuffer> ridProvider, Provider<Workbook> workbookProvider,
      Provider<Context> contextProvider, Provider<LoadWorkbookTask> loadWorkbookTaskProvider,
      Provider<LoadRemoteWorkbookTask> remoteWorkbookTaskProvider,
      Provider<ChartJSDownloadTask> chartJSDownloadTaskProvider,
      Provider<FetchWMSDomainTask> fetchWMSDomainTaskProvider,
      Provider<PexConnectorTask> pexConnectorTaskProvider,
      Provider<Request<?>> requestProvider,
      Provider<ContextMenuViewModel> contextMenuViewModelProvider,
      Provider<ForcedUpdateCheckTask> forceUpdateTaskProvider,
      Provider<LoadRemoteWorkbookOfflineTask> remoteWorkbookOfflineTaskProvider,
      Provider<ImportRemoteDocTask> importRemoteDocTaskProvider) {
    return new OfflineLoadViewModel_MembersInjector(ridProvider, workbookProvider, contextProvider, loadWorkbookTaskProvider, remoteWorkbookTaskProvider, chartJSDownloadTaskProvider, fetchWMSDomainTaskProvider, pexConnectorTaskProvider, requestProvider, contextMenuViewModelProvider, forceUpdateTaskProvider, remoteWorkbookOfflineTaskProvider, importRemoteDocTaskProvider);
  }

  /**
   * Calling injectMembers again on the same instance fetches fresh values from every provider,
   * overwrites every injected field, and runs initObservers and initTaskObserver a second time.
   */
  @Override
  public void injectMembers(OfflineLoadViewModel instance) {
    // Reader fields go first, in the same order the factory uses; a provider that throws leaves
    // every later field unset and no init hook run.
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
    // initObservers runs once all eleven reader fields are set but before the two offline task
    // fields below are assigned by this method.
    ReaderLoadViewModel_MembersInjector.injectInitObservers(instance);
    // These unqualified calls reach this class's own static methods, which the factory also calls
    // by name.
    injectRemoteWorkbookOfflineTask(instance, remoteWorkbookOfflineTaskProvider.get());
    injectImportRemoteDocTask(instance, importRemoteDocTaskProvider.get());
    // Placed last, so initTaskObserver runs with both offline tasks already assigned.
    injectInitTaskObserver(instance);
  }

  /**
   * The annotation records the full name of the field this method writes; the direct assignment
   * compiles only while that field is not private, since this class reaches it from the same
   * package.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineLoadViewModel.remoteWorkbookOfflineTask")
  public static void injectRemoteWorkbookOfflineTask(OfflineLoadViewModel instance,
      LoadRemoteWorkbookOfflineTask remoteWorkbookOfflineTask) {
    instance.remoteWorkbookOfflineTask = remoteWorkbookOfflineTask;
  }

  /**
   * The value is stored as passed, null included; nothing here checks it.
   */
  @InjectedFieldSignature("com.zoho.sheet.android.offline.feature.docLoad.OfflineLoadViewModel.importRemoteDocTask")
  public static void injectImportRemoteDocTask(OfflineLoadViewModel instance,
      ImportRemoteDocTask importRemoteDocTask) {
    instance.importRemoteDocTask = importRemoteDocTask;
  }

  /**
   * No field is written here, which is why this method carries no InjectedFieldSignature; it only
   * calls initTaskObserver, so callers must have injected the task fields first for the hook to
   * see them.
   */
  public static void injectInitTaskObserver(OfflineLoadViewModel instance) {
    instance.initTaskObserver();
  }
}
