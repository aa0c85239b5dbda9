/*
 * Supplies the String key returned by SmileysViewModel_HiltModules.KeyModule.provide as a Dagger
 * Factory, marked for Hilt's view-model key set. get delegates to the static provide, and create
 * always returns the single instance kept in InstanceHolder.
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
public final class SmileysViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SmileysViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null key from the module makes checkNotNullFromProvides throw, so get never returns null.
    return Preconditions.checkNotNullFromProvides(SmileysViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final SmileysViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmileysViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
