/*
 * Dagger factory that supplies the String key for ReactionsViewModel in Hilt's view model key set,
 * as marked by the qualifier. provide() takes the key from the Hilt key module and runs it through
 * checkNotNullFromProvides, which raises an error on null. create() always returns the single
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
public final class ReactionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReactionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReactionsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder-class idiom: the JVM initializes this class, and so INSTANCE, once on the first
   * getInstance() call.
   */
  public static final class InstanceHolder {
    private static final ReactionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReactionsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static ReactionsViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
