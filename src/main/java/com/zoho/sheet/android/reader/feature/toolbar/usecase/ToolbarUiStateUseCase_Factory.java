/*
 * Factory that Dagger uses for ToolbarUiStateUseCase: get() and newInstance both end in the
 * no-argument constructor, giving a new object per call. create() hands out one shared factory
 * from InstanceHolder, and the ViewModelScope metadata leaves per-scope caching to the component.
 */
package com.zoho.sheet.android.reader.feature.toolbar.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@DaggerGenerated
public final class ToolbarUiStateUseCase_Factory implements Factory<ToolbarUiStateUseCase> {
  @Override
  public ToolbarUiStateUseCase get() {
    return newInstance();
  }

  public static ToolbarUiStateUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ToolbarUiStateUseCase newInstance() {
    return new ToolbarUiStateUseCase();
  }

  /**
   * Class-initialization holder: the factory is built lazily on first use and exactly once,
   * without explicit synchronization.
   */
  public static final class InstanceHolder {
    private static final ToolbarUiStateUseCase_Factory INSTANCE = new ToolbarUiStateUseCase_Factory();

    private InstanceHolder() {}
  }
}
