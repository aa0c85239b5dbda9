/*
 * Supplies a GifRemoteDataSource by asking the GifService provider for a service and passing it to
 * the module's providesGifRemoteDataSource, with a null check on the result.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.data.datasources.remote.GifRemoteDataSource;
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.services.GifService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is only metadata; get() calls the module every time, so one shared instance
 * relies on the component caching this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ExpressionsDataModule_ProvidesGifRemoteDataSourceFactory implements Factory<GifRemoteDataSource> {
  private final ExpressionsDataModule module;

  private final Provider<GifService> gifServiceProvider;

  /**
   * Only stores the module and provider; no GifService is requested until get() runs.
   */
  public ExpressionsDataModule_ProvidesGifRemoteDataSourceFactory(ExpressionsDataModule module,
      Provider<GifService> gifServiceProvider) {
    this.module = module;
    this.gifServiceProvider = gifServiceProvider;
  }

  @Override
  public GifRemoteDataSource get() {
    return providesGifRemoteDataSource(module, gifServiceProvider.get());
  }

  public static ExpressionsDataModule_ProvidesGifRemoteDataSourceFactory create(
      ExpressionsDataModule module, Provider<GifService> gifServiceProvider) {
    return new ExpressionsDataModule_ProvidesGifRemoteDataSourceFactory(module, gifServiceProvider);
  }

  public static GifRemoteDataSource providesGifRemoteDataSource(ExpressionsDataModule instance,
      GifService gifService) {
    // Throws NullPointerException when the module yields a null data source.
    return Preconditions.checkNotNullFromProvides(instance.providesGifRemoteDataSource(gifService));
  }
}
