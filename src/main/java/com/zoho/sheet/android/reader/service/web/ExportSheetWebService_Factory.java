/*
 * Supplies ExportSheetWebService objects, which need no injected fields, so get() simply
 * constructs a new one each time. create() returns one shared factory held in InstanceHolder.
 */
package com.zoho.sheet.android.reader.service.web;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExportSheetWebService_Factory implements Factory<ExportSheetWebService> {
  @Override
  public ExportSheetWebService get() {
    return newInstance();
  }

  public static ExportSheetWebService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExportSheetWebService newInstance() {
    return new ExportSheetWebService();
  }

  /**
   * The holder class is initialized only on first access to INSTANCE, and the JVM runs that
   * initialization once, even across threads.
   */
  public static final class InstanceHolder {
    private static final ExportSheetWebService_Factory INSTANCE = new ExportSheetWebService_Factory();

    private InstanceHolder() {}
  }
}
