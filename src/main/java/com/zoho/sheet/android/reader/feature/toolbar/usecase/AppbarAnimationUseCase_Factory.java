/*
 * Dagger factory for AppbarAnimationUseCase: get() builds a new use case with the no-argument
 * constructor on every call. The factory itself is one shared object kept in InstanceHolder. With
 * ViewModelScope recorded in the metadata, keeping one use case per scope is left to the
 * component, not to get().
 */
package com.zoho.sheet.android.reader.feature.toolbar.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@DaggerGenerated
public final class AppbarAnimationUseCase_Factory implements Factory<AppbarAnimationUseCase> {
  @Override
  public AppbarAnimationUseCase get() {
    return newInstance();
  }

  public static AppbarAnimationUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppbarAnimationUseCase newInstance() {
    return new AppbarAnimationUseCase();
  }

  /**
   * INSTANCE is built on first access from create(), and JVM class initialization makes that setup
   * happen once, even across threads.
   */
  public static final class InstanceHolder {
    private static final AppbarAnimationUseCase_Factory INSTANCE = new AppbarAnimationUseCase_Factory();

    private InstanceHolder() {}
  }
}
