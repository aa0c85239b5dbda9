/*
 * Assembles the Retrofit instance from four inputs: an OkHttpClient, a ScalarsConverterFactory, a
 * GsonConverterFactory and the base URL string. Their types match the outputs of the sibling
 * factories in this package. get() resolves each provider and hands the values to
 * NetworkingModule.providesRetrofit, throwing NullPointerException if that returns null. Scope
 * metadata marks it Singleton, but the factory itself caches nothing.
 */
package com.zoho.cliq.chatclient.remote.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkingModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ScalarsConverterFactory> scalarsConverterFactoryProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<String> baseUrlProvider;

  /**
   * Providers are stored unresolved, and nothing is built until get(), so constructing this
   * factory creates no client or converter.
   */
  public NetworkingModule_ProvidesRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<ScalarsConverterFactory> scalarsConverterFactoryProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<String> baseUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.scalarsConverterFactoryProvider = scalarsConverterFactoryProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  public static NetworkingModule_ProvidesRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ScalarsConverterFactory> scalarsConverterFactoryProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<String> baseUrlProvider) {
    return new NetworkingModule_ProvidesRetrofitFactory(okHttpClientProvider, scalarsConverterFactoryProvider, gsonConverterFactoryProvider, baseUrlProvider);
  }

  public static Retrofit providesRetrofit(OkHttpClient okHttpClient,
      ScalarsConverterFactory scalarsConverterFactory,
      GsonConverterFactory gsonConverterFactory, String baseUrl) {
    return Preconditions.checkNotNullFromProvides(NetworkingModule.INSTANCE.providesRetrofit(okHttpClient, scalarsConverterFactory, gsonConverterFactory, baseUrl));
  }

  @Override
  public Retrofit get() {
    // Providers are resolved left to right: client first, then the scalar converter, the Gson
    // converter and the URL. Each is fetched again on every call, so repeated get() calls may
    // combine newly built dependencies. The argument order must match providesRetrofit's
    // parameters.
    return providesRetrofit(okHttpClientProvider.get(), scalarsConverterFactoryProvider.get(), gsonConverterFactoryProvider.get(), baseUrlProvider.get());
  }
}
