/*
 * Builds RangeSelectorMode objects for Dagger. get() delegates to newInstance(), and create()
 * returns a single shared factory object.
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
public final class RangeSelectorMode_Factory implements Factory<RangeSelectorMode> {
  // This method does not memoize, so two calls return two separate RangeSelectorMode objects.
  @Override
  public RangeSelectorMode get() {
    return newInstance();
  }

  public static RangeSelectorMode_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Static so that code can construct the object directly, without holding the factory.
  public static RangeSelectorMode newInstance() {
    return new RangeSelectorMode();
  }

  private static final class InstanceHolder {
    private static final RangeSelectorMode_Factory INSTANCE = new RangeSelectorMode_Factory();
  }
}
