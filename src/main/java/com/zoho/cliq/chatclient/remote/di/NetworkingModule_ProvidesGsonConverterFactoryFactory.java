/*
 * Wraps a Gson instance into a GsonConverterFactory through
 * NetworkingModule.providesGsonConverterFactory. get() first pulls a Gson from the provider passed
 * to the constructor, then asks the module for the converter. A null converter raises
 * NullPointerException. The output type matches the Gson converter input of the Retrofit factory.
 */
package com.zoho.cliq.chatclient.remote.di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkingModule_ProvidesGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final Provider<Gson> gsonProvider;

  public NetworkingModule_ProvidesGsonConverterFactoryFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static NetworkingModule_ProvidesGsonConverterFactoryFactory create(
      Provider<Gson> gsonProvider) {
    return new NetworkingModule_ProvidesGsonConverterFactoryFactory(gsonProvider);
  }

  public static GsonConverterFactory providesGsonConverterFactory(Gson gson) {
    return Preconditions.checkNotNullFromProvides(NetworkingModule.INSTANCE.providesGsonConverterFactory(gson));
  }

  @Override
  public GsonConverterFactory get() {
    // The Gson is requested anew on every call and nothing is kept here. Whether the same Gson
    // comes back each time depends on the provider passed in.
    return providesGsonConverterFactory(gsonProvider.get());
  }
}
