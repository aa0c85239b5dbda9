/*
 * Creates ShowFunctionBarResultUseCase objects for Dagger with no inputs, through one shared
 * factory.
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
public final class ShowFunctionBarResultUseCase_Factory implements Factory<ShowFunctionBarResultUseCase> {
  // Delegates to newInstance, so Dagger and direct callers of the static method get objects built
  // the same way.
  @Override
  public ShowFunctionBarResultUseCase get() {
    return newInstance();
  }

  public static ShowFunctionBarResultUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShowFunctionBarResultUseCase newInstance() {
    return new ShowFunctionBarResultUseCase();
  }

  // Set on the first call to create. Class initialization guarantees a single INSTANCE even when
  // several first calls run at once.
  public static final class InstanceHolder {
    private static final ShowFunctionBarResultUseCase_Factory INSTANCE = new ShowFunctionBarResultUseCase_Factory();

    private InstanceHolder() {}
  }
}
