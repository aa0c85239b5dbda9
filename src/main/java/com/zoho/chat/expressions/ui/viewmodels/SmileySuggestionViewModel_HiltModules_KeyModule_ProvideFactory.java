/*
 * Supplies the String key returned by SmileySuggestionViewModel_HiltModules.KeyModule.provide as a
 * Dagger Factory, marked for Hilt's view-model key set. get delegates to the static provide, and
 * create returns one shared instance held by InstanceHolder.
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
public final class SmileySuggestionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SmileySuggestionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // key.
    return Preconditions.checkNotNullFromProvides(SmileySuggestionViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final SmileySuggestionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmileySuggestionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
