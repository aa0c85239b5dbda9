/*
 * Supplies the String key that Hilt records for MeetingConfigurationsViewModel in its view model
 * key set, taking it from MeetingConfigurationsViewModel_HiltModules.KeyModule.provide(). The
 * factory holds no fields, so every create() call shares a single instance from InstanceHolder.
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
public final class MeetingConfigurationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MeetingConfigurationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    // A null key from the module raises a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(MeetingConfigurationsViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final MeetingConfigurationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeetingConfigurationsViewModel_HiltModules_KeyModule_ProvideFactory();

    /**
     * The private constructor keeps the holder from being instantiated; only its static INSTANCE
     * is used.
     */
    private InstanceHolder() {}

    public static MeetingConfigurationsViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
