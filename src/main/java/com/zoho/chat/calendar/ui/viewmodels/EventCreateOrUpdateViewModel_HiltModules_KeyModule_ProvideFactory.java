/*
 * Hands Hilt the String key for EventCreateOrUpdateViewModel in its view model key set, obtained
 * from EventCreateOrUpdateViewModel_HiltModules.KeyModule.provide(). One stateless factory
 * instance, created lazily in InstanceHolder, is returned by create() to every caller.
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
public final class EventCreateOrUpdateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EventCreateOrUpdateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    // A null result from the module fails fast here with a NullPointerException instead of
    // becoming a null key.
    return Preconditions.checkNotNullFromProvides(EventCreateOrUpdateViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final EventCreateOrUpdateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EventCreateOrUpdateViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static EventCreateOrUpdateViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
