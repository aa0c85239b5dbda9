/*
 * Builds an OkHttpClient by passing an Interceptor to
 * NetworkingModule.INSTANCE.provideOkHttpClient. The Interceptor comes from the Provider given at
 * construction and is fetched again on each get() call. Every call therefore asks the module for a
 * new client, using whatever interceptor the provider yields at that moment.
 */
package com.zoho.cliq.chatclient.remote.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkingModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Interceptor> interceptorProvider;

  public NetworkingModule_ProvideOkHttpClientFactory(Provider<Interceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  public static NetworkingModule_ProvideOkHttpClientFactory create(
      Provider<Interceptor> interceptorProvider) {
    return new NetworkingModule_ProvideOkHttpClientFactory(interceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(Interceptor interceptor) {
    // A null client from the module raises NullPointerException here rather than reaching any
    // injection site.
    return Preconditions.checkNotNullFromProvides(NetworkingModule.INSTANCE.provideOkHttpClient(interceptor));
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(interceptorProvider.get());
  }
}
