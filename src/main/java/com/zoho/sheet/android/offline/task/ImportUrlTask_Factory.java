/*
 * Supplies ImportUrlTask objects through the no-argument constructor, since nothing is injected
 * into them. create() returns the single stateless factory kept in InstanceHolder.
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
public final class ImportUrlTask_Factory implements Factory<ImportUrlTask> {
  @Override
  public ImportUrlTask get() {
    return newInstance();
  }

  public static ImportUrlTask_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImportUrlTask newInstance() {
    return new ImportUrlTask();
  }

  // INSTANCE is created once, on the first access through create().
  public static final class InstanceHolder {
    private static final ImportUrlTask_Factory INSTANCE = new ImportUrlTask_Factory();

    private InstanceHolder() {}
  }
}
