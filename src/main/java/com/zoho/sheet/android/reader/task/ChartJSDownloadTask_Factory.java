/*
 * Supplies ChartJSDownloadTask objects to Dagger through one shared factory whose get() builds a
 * fresh task on every call and injects no fields afterwards.
 */
package com.zoho.sheet.android.reader.task;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChartJSDownloadTask_Factory implements Factory<ChartJSDownloadTask> {
  @Override
  public ChartJSDownloadTask get() {
    return newInstance();
  }

  public static ChartJSDownloadTask_Factory create() {
    // The holder class is initialised only on first access, so the single INSTANCE is created
    // lazily and returned to every caller.
    return InstanceHolder.INSTANCE;
  }

  public static ChartJSDownloadTask newInstance() {
    return new ChartJSDownloadTask();
  }

  public static final class InstanceHolder {
    private static final ChartJSDownloadTask_Factory INSTANCE = new ChartJSDownloadTask_Factory();

    private InstanceHolder() {
    }
  }
}
