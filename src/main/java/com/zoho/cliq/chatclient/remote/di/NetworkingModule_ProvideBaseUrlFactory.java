/*
 * Supplies the base URL string for injection by asking NetworkingModule.INSTANCE.provideBaseUrl()
 * and rejecting a null result. The factory has no fields, so create() hands out one shared
 * instance, and get() just forwards to the static provideBaseUrl().
 */
package com.zoho.cliq.chatclient.remote.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkingModule_ProvideBaseUrlFactory implements Factory<String> {
  public static NetworkingModule_ProvideBaseUrlFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Throws NullPointerException if the module returns null, so injection sites never receive a
   * null URL.
   */
  public static String provideBaseUrl() {
    return Preconditions.checkNotNullFromProvides(NetworkingModule.INSTANCE.provideBaseUrl());
  }

  @Override
  public String get() {
    return provideBaseUrl();
  }

  public static final class InstanceHolder {
    private static final NetworkingModule_ProvideBaseUrlFactory INSTANCE = new NetworkingModule_ProvideBaseUrlFactory();

    private InstanceHolder() {}

    public static NetworkingModule_ProvideBaseUrlFactory getInstance() {
      return INSTANCE;
    }
  }
}
