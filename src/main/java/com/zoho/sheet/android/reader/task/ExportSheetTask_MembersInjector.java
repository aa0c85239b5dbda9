/*
 * Fills the exportSheetWebService field of an ExportSheetTask that already exists. injectMembers
 * reads the value from the held provider, while the static setter lets the task factory pass its
 * own value directly.
 */
package com.zoho.sheet.android.reader.task;

import com.zoho.sheet.android.reader.service.web.ExportSheetWebService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExportSheetTask_MembersInjector implements MembersInjector<ExportSheetTask> {
  private final Provider<ExportSheetWebService> exportSheetWebServiceProvider;

  public ExportSheetTask_MembersInjector(
      Provider<ExportSheetWebService> exportSheetWebServiceProvider) {
    this.exportSheetWebServiceProvider = exportSheetWebServiceProvider;
  }

  public static MembersInjector<ExportSheetTask> create(
      Provider<ExportSheetWebService> exportSheetWebServiceProvider) {
    return new ExportSheetTask_MembersInjector(exportSheetWebServiceProvider);
  }

  @Override
  public void injectMembers(ExportSheetTask instance) {
    // The provider is looked up again on every call, so a task injected twice gets whatever the
    // provider returns the second time.
    injectExportSheetWebService(instance, exportSheetWebServiceProvider.get());
  }

  @InjectedFieldSignature("com.zoho.sheet.android.reader.task.ExportSheetTask.exportSheetWebService")
  public static void injectExportSheetWebService(ExportSheetTask instance,
      ExportSheetWebService exportSheetWebService) {
    // This is a plain field assignment, so the field must be reachable from this package, and a
    // null argument is stored as given.
    instance.exportSheetWebService = exportSheetWebService;
  }
}
