/*
 * Supplies Dagger with the String key from RecentChatsViewModel_HiltModules.KeyModule.provide();
 * get() and the static provide() share one path that rejects a null key, and create() returns one
 * shared factory.
 */
package com.zoho.chat.chats.ui.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class RecentChatsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RecentChatsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RecentChatsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built when create() first touches this nested class, so every caller
   * shares that one factory.
   */
  public static final class InstanceHolder {
    private static final RecentChatsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecentChatsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
