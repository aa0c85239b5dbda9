/*
 * Fills a ReaderPanel's injected fields for Dagger from five providers kept since construction:
 * the rid buffer, the close-workbook and quit-collab web services, the workbook and the
 * join-collab task. injectMembers fetches each value once and passes it to a static setter that
 * writes one field. It calls no setup method afterwards, so the panel's fields are only assigned
 * here.
 */
package com.zoho.sheet.android.reader;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.reader.service.web.CloseWorkbookWebService;
import com.zoho.sheet.android.reader.service.web.wms.QuitCollabWebService;
import com.zoho.sheet.android.reader.task.wms.HJoinCollabTask;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * Named appears here because rid is matched by that qualifier rather than by its StringBuffer type
 * alone.
 */
@QualifierMetadata({
    "javax.inject.Named"
})
@DaggerGenerated
public final class ReaderPanel_MembersInjector implements MembersInjector<ReaderPanel> {
  // Provides the StringBuffer bound as rid, the same qualified binding the ReaderActivity and
  // ReaderViewModelContainer injectors read.
  private final Provider<StringBuffer> ridProvider;

  private final Provider<CloseWorkbookWebService> closeWorkbookWebServiceProvider;

  private final Provider<Workbook> workbookProvider;

  private final Provider<QuitCollabWebService> quitCollabWebServiceProvider;

  private final Provider<HJoinCollabTask> joinCollabTaskProvider;

  public ReaderPanel_MembersInjector(Provider<StringBuffer> ridProvider,
      Provider<CloseWorkbookWebService> closeWorkbookWebServiceProvider,
      Provider<Workbook> workbookProvider,
      Provider<QuitCollabWebService> quitCollabWebServiceProvider,
      Provider<HJoinCollabTask> joinCollabTaskProvider) {
    this.ridProvider = ridProvider;
    this.closeWorkbookWebServiceProvider = closeWorkbookWebServiceProvider;
    this.workbookProvider = workbookProvider;
    this.quitCollabWebServiceProvider = quitCollabWebServiceProvider;
    this.joinCollabTaskProvider = joinCollabTaskProvider;
  }

  // Stores the providers without calling them; values are fetched only in injectMembers.
  public static MembersInjector<ReaderPanel> create(Provider<StringBuffer> ridProvider,
      Provider<CloseWorkbookWebService> closeWorkbookWebServiceProvider,
      Provider<Workbook> workbookProvider,
      Provider<QuitCollabWebService> quitCollabWebServiceProvider,
      Provider<HJoinCollabTask> joinCollabTaskProvider) {
    return new ReaderPanel_MembersInjector(ridProvider, closeWorkbookWebServiceProvider, workbookProvider, quitCollabWebServiceProvider, joinCollabTaskProvider);
  }

  @Override
  public void injectMembers(ReaderPanel instance) {
    // Every provider is queried on every call, so injecting the same panel again overwrites all
    // five fields with whatever the providers now return.
    injectRid(instance, ridProvider.get());
    injectCloseWorkbookWebService(instance, closeWorkbookWebServiceProvider.get());
    injectWorkbook(instance, workbookProvider.get());
    injectQuitCollabWebService(instance, quitCollabWebServiceProvider.get());
    injectJoinCollabTask(instance, joinCollabTaskProvider.get());
  }

  // The qualifier picks the rid binding; since StringBuffer is mutable, changes to it through the
  // panel are visible to any other holder of the same object.
  @Named("rid")
  @InjectedFieldSignature("com.zoho.sheet.android.reader.ReaderPanel.rid")
  public static void injectRid(ReaderPanel instance, StringBuffer rid) {
    instance.rid = rid;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.ReaderPanel.closeWorkbookWebService")
  public static void injectCloseWorkbookWebService(ReaderPanel instance,
      CloseWorkbookWebService closeWorkbookWebService) {
    instance.closeWorkbookWebService = closeWorkbookWebService;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.ReaderPanel.workbook")
  public static void injectWorkbook(ReaderPanel instance, Workbook workbook) {
    instance.workbook = workbook;
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.ReaderPanel.quitCollabWebService")
  public static void injectQuitCollabWebService(ReaderPanel instance,
      QuitCollabWebService quitCollabWebService) {
    instance.quitCollabWebService = quitCollabWebService;
  }

  // Writes the task object itself; nothing here starts or runs it.
  @InjectedFieldSignature("com.zoho.sheet.android.reader.ReaderPanel.joinCollabTask")
  public static void injectJoinCollabTask(ReaderPanel instance, HJoinCollabTask joinCollabTask) {
    instance.joinCollabTask = joinCollabTask;
  }
}
