/*
 * Lets Dagger obtain InsertSheetTabUseCase objects; the use case needs no dependencies, so the
 * factory holds no providers.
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
public final class InsertSheetTabUseCase_Factory implements Factory<InsertSheetTabUseCase> {
  @Override
  public InsertSheetTabUseCase get() {
    return newInstance();
  }

  // The factory keeps no state, so one instance from InstanceHolder serves all callers.
  public static InsertSheetTabUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Static so callers can build the use case without a factory; it is the same construction that
  // get() uses.
  public static InsertSheetTabUseCase newInstance() {
    return new InsertSheetTabUseCase();
  }

  public static final class InstanceHolder {
    private static final InsertSheetTabUseCase_Factory INSTANCE = new InsertSheetTabUseCase_Factory();

    private InstanceHolder() {
    }
  }
}
