/*
 * Supplies CustomNavigationViewModel objects to Dagger. get delegates to newInstance, which builds
 * a fresh view model with the no-argument constructor on every call. create hands out one shared,
 * stateless factory kept in a holder class.
 */
package com.zoho.chat.custombottomnavigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CustomNavigationViewModel_Factory implements Factory<CustomNavigationViewModel> {
  @Override
  public CustomNavigationViewModel get() {
    return newInstance();
  }

  public static CustomNavigationViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CustomNavigationViewModel newInstance() {
    return new CustomNavigationViewModel();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first touched, that is, on the first create call. JVM class
     * initialization runs once, so every caller gets this same object.
     */
    private static final CustomNavigationViewModel_Factory INSTANCE = new CustomNavigationViewModel_Factory();

    private InstanceHolder() {}
  }
}
