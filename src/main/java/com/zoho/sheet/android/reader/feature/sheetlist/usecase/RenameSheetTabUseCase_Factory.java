/*
 * Supplies RenameSheetTabUseCase objects to Dagger; the use case has no dependencies, so each one
 * is built by the no-argument constructor and nothing else is set.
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
public final class RenameSheetTabUseCase_Factory implements Factory<RenameSheetTabUseCase> {
  @Override
  public RenameSheetTabUseCase get() {
    return newInstance();
  }

  // Returns the shared stateless factory instead of allocating a new one for each request.
  public static RenameSheetTabUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // get() routes through this method, so changing how the use case is built here changes both
  // paths.
  public static RenameSheetTabUseCase newInstance() {
    return new RenameSheetTabUseCase();
  }

  public static final class InstanceHolder {
    private static final RenameSheetTabUseCase_Factory INSTANCE = new RenameSheetTabUseCase_Factory();

    private InstanceHolder() {
    }
  }
}
