/*
 * Builds FormatPainterMode objects for Dagger: get() delegates to newInstance(), and create()
 * returns one shared, stateless factory object.
 */
package com.zoho.sheet.android.reader.feature.stateidentifier;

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
public final class FormatPainterMode_Factory implements Factory<FormatPainterMode> {
  // Calls are not memoized here. The ViewModelScope annotation only records the scope and does not
  // change what get() returns.
  @Override
  public FormatPainterMode get() {
    return newInstance();
  }

  public static FormatPainterMode_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Static entry point that creates the object directly, without a factory instance.
  public static FormatPainterMode newInstance() {
    return new FormatPainterMode();
  }

  private static final class InstanceHolder {
    private static final FormatPainterMode_Factory INSTANCE = new FormatPainterMode_Factory();
  }
}
