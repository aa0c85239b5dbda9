/*
 * Creates DataAvailabilityCheckUseCase instances for Dagger. The factory takes no providers
 * because the constructor needs no arguments.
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
public final class DataAvailabilityCheckUseCase_Factory implements Factory<DataAvailabilityCheckUseCase> {
  // Returns a distinct object on every call, and nothing here remembers the previous result.
  @Override
  public DataAvailabilityCheckUseCase get() {
    return newInstance();
  }

  public static DataAvailabilityCheckUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DataAvailabilityCheckUseCase newInstance() {
    return new DataAvailabilityCheckUseCase();
  }

  // Lazy holder: the factory is built on the first call to create, not when the outer class loads.
  public static final class InstanceHolder {
    private static final DataAvailabilityCheckUseCase_Factory INSTANCE = new DataAvailabilityCheckUseCase_Factory();

    private InstanceHolder() {}
  }
}
