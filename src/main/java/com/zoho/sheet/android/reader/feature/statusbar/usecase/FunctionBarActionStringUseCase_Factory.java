/*
 * Provides FunctionBarActionStringUseCase instances, each made by its no-argument constructor,
 * through one shared factory.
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
public final class FunctionBarActionStringUseCase_Factory implements Factory<FunctionBarActionStringUseCase> {
  @Override
  public FunctionBarActionStringUseCase get() {
    return newInstance();
  }

  // Hands out the holder's instance, so repeated calls return the same factory object.
  public static FunctionBarActionStringUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FunctionBarActionStringUseCase newInstance() {
    return new FunctionBarActionStringUseCase();
  }

  // Nested so that INSTANCE is set only on first access, with thread safety from JVM class
  // initialization.
  public static final class InstanceHolder {
    private static final FunctionBarActionStringUseCase_Factory INSTANCE = new FunctionBarActionStringUseCase_Factory();

    private InstanceHolder() {}
  }
}
