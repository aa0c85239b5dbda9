/*
 * Dagger factory that supplies the String key under which CustomStickersViewModel is listed in
 * Hilt's view model key set, as named by the qualifier. provide() reads the key from the Hilt key
 * module and passes it through checkNotNullFromProvides. That check raises an error instead of
 * returning null. create() returns one shared instance held by InstanceHolder.
 */
package com.zoho.chat.expressions.ui.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CustomStickersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CustomStickersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CustomStickersViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built when this nested class is first initialized, which the JVM does once even
   * under concurrent first calls.
   */
  public static final class InstanceHolder {
    private static final CustomStickersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomStickersViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static CustomStickersViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
