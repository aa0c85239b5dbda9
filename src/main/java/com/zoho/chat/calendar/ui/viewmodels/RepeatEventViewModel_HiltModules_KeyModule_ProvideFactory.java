/*
 * Provides Hilt's map key string for RepeatEventViewModel from
 * RepeatEventViewModel_HiltModules.KeyModule.provide() and checks it against null before returning
 * it. create() returns one shared, stateless instance held by InstanceHolder.
 */
package com.zoho.chat.calendar.ui.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RepeatEventViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RepeatEventViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    // A null from the module ends in a NullPointerException here instead of a null entry in the
    // key set.
    return Preconditions.checkNotNullFromProvides(RepeatEventViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final RepeatEventViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RepeatEventViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static RepeatEventViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
