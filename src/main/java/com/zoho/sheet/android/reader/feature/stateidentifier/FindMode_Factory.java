/*
 * Supplies FindMode objects to Dagger. The factory has no dependencies, so get() builds each
 * object with the plain constructor.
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
public final class FindMode_Factory implements Factory<FindMode> {
  // Returns a new FindMode on each call, and two calls never return the same object.
  @Override
  public FindMode get() {
    return newInstance();
  }

  public static FindMode_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FindMode newInstance() {
    return new FindMode();
  }

  // This class is initialized once, on first access from create(), so every caller receives the
  // same factory.
  private static final class InstanceHolder {
    private static final FindMode_Factory INSTANCE = new FindMode_Factory();
  }
}
