/*
 * Supplies ShowToolbarUseCase to Dagger, making a fresh instance on each get() from its
 * no-argument constructor. create() always returns the same factory held in InstanceHolder.
 * Per-scope reuse under ViewModelScope is the component's job, since get() never caches.
 */
package com.zoho.sheet.android.reader.feature.toolbar.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@DaggerGenerated
public final class ShowToolbarUseCase_Factory implements Factory<ShowToolbarUseCase> {
  @Override
  public ShowToolbarUseCase get() {
    return newInstance();
  }

  public static ShowToolbarUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShowToolbarUseCase newInstance() {
    return new ShowToolbarUseCase();
  }

  /**
   * Lazy holder: loading this class on the first create() call builds the single factory, with no
   * locking needed in this code.
   */
  public static final class InstanceHolder {
    private static final ShowToolbarUseCase_Factory INSTANCE = new ShowToolbarUseCase_Factory();

    private InstanceHolder() {}
  }
}
