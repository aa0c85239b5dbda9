/*
 * Supplies AllowFunctionValidationUseCase objects to Dagger through one stateless factory that
 * create hands out.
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
public final class AllowFunctionValidationUseCase_Factory implements Factory<AllowFunctionValidationUseCase> {
  // Keeps no cache: each get builds a new object, so any sharing within the view-model scope named
  // above must come from outside this method.
  @Override
  public AllowFunctionValidationUseCase get() {
    return newInstance();
  }

  public static AllowFunctionValidationUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AllowFunctionValidationUseCase newInstance() {
    return new AllowFunctionValidationUseCase();
  }

  // INSTANCE is created when create first reads this holder, and JVM class initialization makes
  // that one creation thread-safe.
  public static final class InstanceHolder {
    private static final AllowFunctionValidationUseCase_Factory INSTANCE = new AllowFunctionValidationUseCase_Factory();

    private InstanceHolder() {}
  }
}
