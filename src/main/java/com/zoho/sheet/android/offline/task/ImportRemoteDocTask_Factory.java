/*
 * Supplies ImportRemoteDocTask objects. The task has no injected fields, so get() only calls the
 * no-argument constructor. The factory keeps no state, so create() returns one shared factory held
 * by InstanceHolder.
 */
package com.zoho.sheet.android.offline.task;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ImportRemoteDocTask_Factory implements Factory<ImportRemoteDocTask> {
  @Override
  public ImportRemoteDocTask get() {
    return newInstance();
  }

  public static ImportRemoteDocTask_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImportRemoteDocTask newInstance() {
    return new ImportRemoteDocTask();
  }

  // The JVM sets INSTANCE once, when create() first touches this holder class.
  public static final class InstanceHolder {
    private static final ImportRemoteDocTask_Factory INSTANCE = new ImportRemoteDocTask_Factory();

    private InstanceHolder() {}
  }
}
