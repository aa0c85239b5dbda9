/*
 * Supplies FunctionResultConversionUseCase objects, the type the evaluator injector stores in its
 * formatFunctionResultUseCase field.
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
public final class FunctionResultConversionUseCase_Factory implements Factory<FunctionResultConversionUseCase> {
  // Creates a new object on each get, and no state is kept between calls.
  @Override
  public FunctionResultConversionUseCase get() {
    return newInstance();
  }

  public static FunctionResultConversionUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FunctionResultConversionUseCase newInstance() {
    return new FunctionResultConversionUseCase();
  }

  // The holder's private constructor prevents instances of it. It exists only to hold INSTANCE
  // until create first reads it.
  public static final class InstanceHolder {
    private static final FunctionResultConversionUseCase_Factory INSTANCE = new FunctionResultConversionUseCase_Factory();

    private InstanceHolder() {}
  }
}
