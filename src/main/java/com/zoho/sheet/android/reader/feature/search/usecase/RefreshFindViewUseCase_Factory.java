/*
 * Produces RefreshFindViewUseCase instances for Dagger; because the use case needs no arguments,
 * the factory holds no fields and get() delegates to newInstance(), giving a new object per call.
 */
package com.zoho.sheet.android.reader.feature.search.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RefreshFindViewUseCase_Factory implements Factory<RefreshFindViewUseCase> {
  @Override
  public RefreshFindViewUseCase get() {
    return newInstance();
  }

  public static RefreshFindViewUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RefreshFindViewUseCase newInstance() {
    return new RefreshFindViewUseCase();
  }

  // Lazy holder: the shared factory is created on the first create() call under JVM
  // class-initialisation locking, not when the outer class loads.
  public static final class InstanceHolder {
    private static final RefreshFindViewUseCase_Factory INSTANCE = new RefreshFindViewUseCase_Factory();

    private InstanceHolder() {}
  }
}
