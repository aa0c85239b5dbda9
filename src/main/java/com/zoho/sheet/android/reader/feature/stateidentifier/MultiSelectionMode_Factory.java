/*
 * Provides MultiSelectionMode objects to Dagger. get() calls newInstance(), which runs the
 * no-argument constructor, so nothing is shared between calls.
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
public final class MultiSelectionMode_Factory implements Factory<MultiSelectionMode> {
  @Override
  public MultiSelectionMode get() {
    return newInstance();
  }

  // Returns the same cached factory on every call, which works because the factory holds no
  // per-use state.
  public static MultiSelectionMode_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MultiSelectionMode newInstance() {
    return new MultiSelectionMode();
  }

  private static final class InstanceHolder {
    /**
     * Built during one-time class initialization, which is triggered by the first call to
     * create().
     */
    private static final MultiSelectionMode_Factory INSTANCE = new MultiSelectionMode_Factory();
  }
}
