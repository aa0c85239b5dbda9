/*
 * Supplies the ScalarsConverterFactory from NetworkingModule.providesScalarConverterFactory and
 * throws NullPointerException if the module returns null. Its output type matches the scalar
 * converter input of the Retrofit factory. The factory has no fields, so create() returns one
 * shared object from InstanceHolder, and get() forwards to the static method.
 */
package com.zoho.cliq.chatclient.remote.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.converter.scalars.ScalarsConverterFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkingModule_ProvidesScalarConverterFactoryFactory implements Factory<ScalarsConverterFactory> {
  public static NetworkingModule_ProvidesScalarConverterFactoryFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Each call goes back to the module; no converter instance is cached here.
   */
  public static ScalarsConverterFactory providesScalarConverterFactory() {
    return Preconditions.checkNotNullFromProvides(NetworkingModule.INSTANCE.providesScalarConverterFactory());
  }

  @Override
  public ScalarsConverterFactory get() {
    return providesScalarConverterFactory();
  }

  public static final class InstanceHolder {
    private static final NetworkingModule_ProvidesScalarConverterFactoryFactory INSTANCE = new NetworkingModule_ProvidesScalarConverterFactoryFactory();

    private InstanceHolder() {}

    public static NetworkingModule_ProvidesScalarConverterFactoryFactory getInstance() {
      return INSTANCE;
    }
  }
}
