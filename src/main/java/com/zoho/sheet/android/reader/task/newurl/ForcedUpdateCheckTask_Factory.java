/*
 * Supplies ForcedUpdateCheckTask objects to Dagger without injecting any members: create always
 * returns the one shared factory held by InstanceHolder, and each get builds a fresh task with the
 * no-argument constructor.
 */
package com.zoho.sheet.android.reader.task.newurl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ForcedUpdateCheckTask_Factory implements Factory<ForcedUpdateCheckTask> {
  @Override
  public ForcedUpdateCheckTask get() {
    return newInstance();
  }

  public static ForcedUpdateCheckTask_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ForcedUpdateCheckTask newInstance() {
    return new ForcedUpdateCheckTask();
  }

  /**
   * The JVM initializes this nested class, and so builds INSTANCE, only when create first reads
   * it.
   */
  public static final class InstanceHolder {
    private static final ForcedUpdateCheckTask_Factory INSTANCE = new ForcedUpdateCheckTask_Factory();

    private InstanceHolder() {
    }
  }
}
