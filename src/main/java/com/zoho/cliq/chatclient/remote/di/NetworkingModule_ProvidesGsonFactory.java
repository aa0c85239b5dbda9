/*
 * Supplies the Gson instance from NetworkingModule.providesGson and rejects null with
 * NullPointerException. The scope metadata records Singleton, yet get() calls the module on every
 * invocation. A single shared Gson exists only if whatever wraps this factory caches its result.
 */
package com.zoho.cliq.chatclient.remote.di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkingModule_ProvidesGsonFactory implements Factory<Gson> {
  public static NetworkingModule_ProvidesGsonFactory create() {
    return InstanceHolder.getInstance();
  }

  public static Gson providesGson() {
    return Preconditions.checkNotNullFromProvides(NetworkingModule.INSTANCE.providesGson());
  }

  @Override
  public Gson get() {
    return providesGson();
  }

  /**
   * One field-less factory object serves every create() call.
   */
  public static final class InstanceHolder {
    private static final NetworkingModule_ProvidesGsonFactory INSTANCE = new NetworkingModule_ProvidesGsonFactory();

    private InstanceHolder() {}

    public static NetworkingModule_ProvidesGsonFactory getInstance() {
      return INSTANCE;
    }
  }
}
