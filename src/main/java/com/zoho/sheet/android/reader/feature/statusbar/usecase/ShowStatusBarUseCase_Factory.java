/*
 * Builds ShowStatusBarUseCase objects for Dagger, reusing one stateless factory.
 */
package com.zoho.sheet.android.reader.feature.statusbar.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShowStatusBarUseCase_Factory implements Factory<ShowStatusBarUseCase> {
  // Allocates a new use case on each call, so any reuse depends on how the binding is scoped.
  @Override
  public ShowStatusBarUseCase get() {
    return newInstance();
  }

  public static ShowStatusBarUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShowStatusBarUseCase newInstance() {
    return new ShowStatusBarUseCase();
  }

  // Holds the shared factory, which is created lazily on the first call to create.
  public static final class InstanceHolder {
    private static final ShowStatusBarUseCase_Factory INSTANCE = new ShowStatusBarUseCase_Factory();

    private InstanceHolder() {}
  }
}
