/*
 * Builds a CustomExpressionsRemoteDataSource by asking the injected CustomExpressionService
 * provider for a service and handing it to the module's providesCustomExpressionRemoteDataSource.
 * The instance get() and the static providesCustomExpressionRemoteDataSource share that one path,
 * so the null check runs whichever entry is used.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.data.datasources.remote.CustomExpressionsRemoteDataSource;
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.services.CustomExpressionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is only recorded here; get() builds a fresh object on every call, so a single
 * shared instance depends on the component caching this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ExpressionsDataModule_ProvidesCustomExpressionRemoteDataSourceFactory implements Factory<CustomExpressionsRemoteDataSource> {
  private final ExpressionsDataModule module;

  private final Provider<CustomExpressionService> customExpressionServiceProvider;

  public ExpressionsDataModule_ProvidesCustomExpressionRemoteDataSourceFactory(
      ExpressionsDataModule module,
      Provider<CustomExpressionService> customExpressionServiceProvider) {
    this.module = module;
    this.customExpressionServiceProvider = customExpressionServiceProvider;
  }

  @Override
  public CustomExpressionsRemoteDataSource get() {
    // The service provider is resolved at call time, not in the constructor, so no service is
    // created until a data source is requested.
    return providesCustomExpressionRemoteDataSource(module, customExpressionServiceProvider.get());
  }

  public static ExpressionsDataModule_ProvidesCustomExpressionRemoteDataSourceFactory create(
      ExpressionsDataModule module,
      Provider<CustomExpressionService> customExpressionServiceProvider) {
    return new ExpressionsDataModule_ProvidesCustomExpressionRemoteDataSourceFactory(module, customExpressionServiceProvider);
  }

  public static CustomExpressionsRemoteDataSource providesCustomExpressionRemoteDataSource(
      ExpressionsDataModule instance, CustomExpressionService customExpressionService) {
    // Throws NullPointerException if the module method returns null, since a provides binding may
    // not yield null.
    return Preconditions.checkNotNullFromProvides(instance.providesCustomExpressionRemoteDataSource(customExpressionService));
  }
}
