/*
 * Supplies DeleteSheetTabUseCase objects to Dagger through the Factory interface, building each
 * one with its no-argument constructor.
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
public final class DeleteSheetTabUseCase_Factory implements Factory<DeleteSheetTabUseCase> {
  // get() itself never caches, so two calls return two distinct use case objects.
  @Override
  public DeleteSheetTabUseCase get() {
    return newInstance();
  }

  // Returns the one shared factory held by InstanceHolder, which is enough because the factory
  // carries no state.
  public static DeleteSheetTabUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeleteSheetTabUseCase newInstance() {
    return new DeleteSheetTabUseCase();
  }

  public static final class InstanceHolder {
    private static final DeleteSheetTabUseCase_Factory INSTANCE = new DeleteSheetTabUseCase_Factory();

    private InstanceHolder() {
    }
  }
}
