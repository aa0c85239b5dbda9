/*
 * Builds ToolbarMenuUseCase objects for Dagger. Each get() calls newInstance, which uses the
 * no-argument constructor, so nothing is cached here. Callers share one factory through create(),
 * and any ViewModelScope reuse happens in the component.
 */
package com.zoho.sheet.android.reader.feature.toolbar.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@DaggerGenerated
public final class ToolbarMenuUseCase_Factory implements Factory<ToolbarMenuUseCase> {
  @Override
  public ToolbarMenuUseCase get() {
    return newInstance();
  }

  public static ToolbarMenuUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ToolbarMenuUseCase newInstance() {
    return new ToolbarMenuUseCase();
  }

  /**
   * Holds the sole factory; the JVM initializes it once, when create() first reads INSTANCE.
   */
  public static final class InstanceHolder {
    private static final ToolbarMenuUseCase_Factory INSTANCE = new ToolbarMenuUseCase_Factory();

    private InstanceHolder() {}
  }
}
