/*
 * Supplies SheetTransientActionHolder objects that need no dependencies, and get() builds a new
 * one on each call.
 */
package com.zoho.sheet.android.reader.network.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.zoho.sheet.android.di.PanelScope")
@QualifierMetadata
@DaggerGenerated
public final class SheetTransientActionHolder_Factory implements Factory<SheetTransientActionHolder> {
  @Override
  public SheetTransientActionHolder get() {
    return newInstance();
  }

  public static SheetTransientActionHolder_Factory create() {
    // The factory holds no state, so one shared instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static SheetTransientActionHolder newInstance() {
    return new SheetTransientActionHolder();
  }

  /**
   * The nested class delays creating INSTANCE until create() first touches it. JVM class
   * initialization makes that creation happen once, even across threads.
   */
  public static final class InstanceHolder {
    private static final SheetTransientActionHolder_Factory INSTANCE = new SheetTransientActionHolder_Factory();

    private InstanceHolder() {}
  }
}
