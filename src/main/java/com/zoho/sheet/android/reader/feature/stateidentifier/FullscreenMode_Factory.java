/*
 * Supplies FullscreenMode objects to Dagger: get() forwards to newInstance(), and create() returns
 * one shared factory held in a nested class.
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
public final class FullscreenMode_Factory implements Factory<FullscreenMode> {
  // Each call creates a separate FullscreenMode, because this factory caches nothing.
  @Override
  public FullscreenMode get() {
    return newInstance();
  }

  public static FullscreenMode_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FullscreenMode newInstance() {
    return new FullscreenMode();
  }

  // Loaded lazily on first access from create(), and initialized once even when several threads
  // race to call it.
  private static final class InstanceHolder {
    private static final FullscreenMode_Factory INSTANCE = new FullscreenMode_Factory();
  }
}
