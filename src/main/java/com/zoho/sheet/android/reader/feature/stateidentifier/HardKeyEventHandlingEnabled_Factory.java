/*
 * Gives Dagger HardKeyEventHandlingEnabled objects. The factory has no dependencies, so get() and
 * newInstance() both end in the no-argument constructor.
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
public final class HardKeyEventHandlingEnabled_Factory implements Factory<HardKeyEventHandlingEnabled> {
  // Returns a new object on every call. Any sharing within the ViewModelScope has to happen
  // outside this method, because it keeps nothing.
  @Override
  public HardKeyEventHandlingEnabled get() {
    return newInstance();
  }

  public static HardKeyEventHandlingEnabled_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HardKeyEventHandlingEnabled newInstance() {
    return new HardKeyEventHandlingEnabled();
  }

  // The single factory is built when create() first touches this holder, and never again
  // afterwards.
  private static final class InstanceHolder {
    private static final HardKeyEventHandlingEnabled_Factory INSTANCE = new HardKeyEventHandlingEnabled_Factory();
  }
}
