/*
 * Supplies FetchSheetTabPositionUseCase objects to Dagger through the Factory interface, and each
 * one comes from the no-argument constructor.
 */
package com.zoho.sheet.android.reader.feature.sheetlist.usecase;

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
public final class FetchSheetTabPositionUseCase_Factory implements Factory<FetchSheetTabPositionUseCase> {
  // Delegates to newInstance, so every call returns a fresh use case and none is remembered here.
  @Override
  public FetchSheetTabPositionUseCase get() {
    return newInstance();
  }

  public static FetchSheetTabPositionUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FetchSheetTabPositionUseCase newInstance() {
    return new FetchSheetTabPositionUseCase();
  }

  // The instance sits in a nested class so it is not created until create() first reads it,
  // because Java initializes the holder class lazily.
  public static final class InstanceHolder {
    private static final FetchSheetTabPositionUseCase_Factory INSTANCE = new FetchSheetTabPositionUseCase_Factory();

    private InstanceHolder() {
    }
  }
}
