/*
 * Supplies to Hilt the String key returned by
 * CustomNavigationViewModel_HiltModules.KeyModule.provide, under the HiltViewModelMap.KeySet
 * qualifier. get and provide both return that key, and create shares one stateless factory
 * instance.
 */
package com.zoho.chat.custombottomnavigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CustomNavigationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CustomNavigationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if KeyModule.provide returns null, so
    // this method never hands a null key onward.
    return Preconditions.checkNotNullFromProvides(CustomNavigationViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Created once, on first access to the holder; every create call returns this same object.
     */
    private static final CustomNavigationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomNavigationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
