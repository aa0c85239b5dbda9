/*
 * Supplies the String key that Hilt's view model key set uses for AddAgendaViewModel. The key
 * comes from AddAgendaViewModel_HiltModules.KeyModule.provide() and is checked for null before it
 * is returned. The factory holds no state, so one shared instance serves every caller.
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
public final class AddAgendaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddAgendaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // key is never returned.
    return Preconditions.checkNotNullFromProvides(AddAgendaViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers creating INSTANCE until create() first touches it, and JVM class
   * initialization makes that creation happen once without explicit locking.
   */
  public static final class InstanceHolder {
    private static final AddAgendaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddAgendaViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static AddAgendaViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
