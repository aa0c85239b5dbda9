/*
 * Builds DateTimeFormatConversionUseCase objects for Dagger and gives every caller of create the
 * same factory object.
 */
package com.zoho.sheet.android.reader.feature.statusbar.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Only records the ViewModelScope for the component. This class applies no scoping itself.
 */
@ScopeMetadata("com.zoho.sheet.android.di.ViewModelScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DateTimeFormatConversionUseCase_Factory implements Factory<DateTimeFormatConversionUseCase> {
  // Each call runs the no-argument constructor again through newInstance, so results are never
  // reused.
  @Override
  public DateTimeFormatConversionUseCase get() {
    return newInstance();
  }

  public static DateTimeFormatConversionUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DateTimeFormatConversionUseCase newInstance() {
    return new DateTimeFormatConversionUseCase();
  }

  public static final class InstanceHolder {
    private static final DateTimeFormatConversionUseCase_Factory INSTANCE = new DateTimeFormatConversionUseCase_Factory();

    private InstanceHolder() {}
  }
}
