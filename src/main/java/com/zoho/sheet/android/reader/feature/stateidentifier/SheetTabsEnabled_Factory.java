/*
 * Hands Dagger new SheetTabsEnabled objects: the stateless factory's get() ends in the no-argument
 * constructor, and one shared factory serves every caller.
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
public final class SheetTabsEnabled_Factory implements Factory<SheetTabsEnabled> {
  // Each call allocates a new object, and no result is cached in the factory.
  @Override
  public SheetTabsEnabled get() {
    return newInstance();
  }

  public static SheetTabsEnabled_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SheetTabsEnabled newInstance() {
    return new SheetTabsEnabled();
  }

  // The holder defers building INSTANCE until create() first runs, and JVM class initialization
  // makes that happen only once.
  private static final class InstanceHolder {
    private static final SheetTabsEnabled_Factory INSTANCE = new SheetTabsEnabled_Factory();
  }
}
