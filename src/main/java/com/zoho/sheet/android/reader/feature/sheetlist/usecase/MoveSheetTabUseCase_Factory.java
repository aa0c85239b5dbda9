/*
 * Provides MoveSheetTabUseCase objects to Dagger through the Factory interface, creating each one
 * with its no-argument constructor.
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
public final class MoveSheetTabUseCase_Factory implements Factory<MoveSheetTabUseCase> {
  // Nothing is cached here: two calls give two distinct use cases, whatever scope the annotation
  // records.
  @Override
  public MoveSheetTabUseCase get() {
    return newInstance();
  }

  public static MoveSheetTabUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MoveSheetTabUseCase newInstance() {
    return new MoveSheetTabUseCase();
  }

  // INSTANCE is created once, when create() first touches this holder, and is shared after that.
  public static final class InstanceHolder {
    private static final MoveSheetTabUseCase_Factory INSTANCE = new MoveSheetTabUseCase_Factory();

    private InstanceHolder() {
    }
  }
}
