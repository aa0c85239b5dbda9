/*
 * Builds ExportSheetTask objects for Dagger: get() constructs a task with its no-argument
 * constructor, then stores a web service from the held provider into its exportSheetWebService
 * field through the members injector's static setter.
 */
package com.zoho.sheet.android.reader.task;

import com.zoho.sheet.android.reader.service.web.ExportSheetWebService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExportSheetTask_Factory implements Factory<ExportSheetTask> {
  private final Provider<ExportSheetWebService> exportSheetWebServiceProvider;

  public ExportSheetTask_Factory(Provider<ExportSheetWebService> exportSheetWebServiceProvider) {
    this.exportSheetWebServiceProvider = exportSheetWebServiceProvider;
  }

  @Override
  public ExportSheetTask get() {
    ExportSheetTask instance = newInstance();
    // The provider is asked again on each get(), so whether tasks share one web service depends on
    // how that provider is bound.
    ExportSheetTask_MembersInjector.injectExportSheetWebService(instance, exportSheetWebServiceProvider.get());
    return instance;
  }

  public static ExportSheetTask_Factory create(
      Provider<ExportSheetWebService> exportSheetWebServiceProvider) {
    return new ExportSheetTask_Factory(exportSheetWebServiceProvider);
  }

  public static ExportSheetTask newInstance() {
    return new ExportSheetTask();
  }
}
