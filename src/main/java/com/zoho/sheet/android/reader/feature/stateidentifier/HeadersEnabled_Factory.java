/*
 * Creates HeadersEnabled objects for Dagger through a stateless Factory, and create() returns one
 * shared instance of it.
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
public final class HeadersEnabled_Factory implements Factory<HeadersEnabled> {
  // Delegates to newInstance(), so each call yields a different HeadersEnabled object.
  @Override
  public HeadersEnabled get() {
    return newInstance();
  }

  public static HeadersEnabled_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HeadersEnabled newInstance() {
    return new HeadersEnabled();
  }

  // Lazy holder: the class loads on the first create() call, and JVM class initialization
  // guarantees a single INSTANCE.
  private static final class InstanceHolder {
    private static final HeadersEnabled_Factory INSTANCE = new HeadersEnabled_Factory();
  }
}
