/*
 * Gives Dagger a way to build ArithmeticFunctionsUseCase with its no-argument constructor.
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
public final class ArithmeticFunctionsUseCase_Factory implements Factory<ArithmeticFunctionsUseCase> {
  @Override
  public ArithmeticFunctionsUseCase get() {
    return newInstance();
  }

  // Returns the holder's instance instead of allocating a new factory. This works because the
  // factory has no fields that could differ between uses.
  public static ArithmeticFunctionsUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Static, so callers can build the use case without a factory object. The get method also goes
  // through here.
  public static ArithmeticFunctionsUseCase newInstance() {
    return new ArithmeticFunctionsUseCase();
  }

  public static final class InstanceHolder {
    private static final ArithmeticFunctionsUseCase_Factory INSTANCE = new ArithmeticFunctionsUseCase_Factory();

    private InstanceHolder() {}
  }
}
