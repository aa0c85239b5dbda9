/*
 * Provides the String key under which Hilt's view model key set records
 * CustomRepeatEventViewModel, delegating to
 * CustomRepeatEventViewModel_HiltModules.KeyModule.provide(). The factory has no mutable state, so
 * create() returns the same holder instance on every call.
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
public final class CustomRepeatEventViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CustomRepeatEventViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    // checkNotNullFromProvides turns a null from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(CustomRepeatEventViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Initialized once, when InstanceHolder is first used.
     */
    private static final CustomRepeatEventViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomRepeatEventViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static CustomRepeatEventViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
