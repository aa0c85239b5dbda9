/*
 * Dagger factory that supplies the String key for SmileySearchViewModel in Hilt's view model key
 * set, per the qualifier. provide() reads the key from the Hilt key module, and
 * checkNotNullFromProvides raises an error rather than return null. create() hands back the one
 * instance held by InstanceHolder.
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
public final class SmileySearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SmileySearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SmileySearchViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created when this nested class first initializes, which the JVM performs once, on
   * the first getInstance() call.
   */
  public static final class InstanceHolder {
    private static final SmileySearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmileySearchViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static SmileySearchViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
