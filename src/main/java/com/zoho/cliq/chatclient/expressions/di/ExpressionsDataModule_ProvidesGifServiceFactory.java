/*
 * Turns the shared Retrofit instance into a GifService through the module's providesGifService,
 * resolving Retrofit only when get() is called and rejecting a null result.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.data.datasources.remote.services.GifService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Marked singleton in metadata, yet get() holds no cached value, so each direct call creates
 * another service object.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ExpressionsDataModule_ProvidesGifServiceFactory implements Factory<GifService> {
  private final ExpressionsDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ExpressionsDataModule_ProvidesGifServiceFactory(ExpressionsDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GifService get() {
    return providesGifService(module, retrofitProvider.get());
  }

  public static ExpressionsDataModule_ProvidesGifServiceFactory create(
      ExpressionsDataModule module, Provider<Retrofit> retrofitProvider) {
    return new ExpressionsDataModule_ProvidesGifServiceFactory(module, retrofitProvider);
  }

  public static GifService providesGifService(ExpressionsDataModule instance, Retrofit retrofit) {
    // Throws NullPointerException if providesGifService returns null, so a missing service fails
    // at injection time.
    return Preconditions.checkNotNullFromProvides(instance.providesGifService(retrofit));
  }
}
