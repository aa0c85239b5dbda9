/*
 * Produces a CustomExpressionService by pulling a Retrofit instance from its provider and passing
 * it to the module's providesCustomExpressionService; get() and the static helper run through the
 * same null-checked call.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.data.datasources.remote.services.CustomExpressionService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Recorded as singleton-scoped, but get() has no cache: each call asks the module for a new
 * service unless the component wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ExpressionsDataModule_ProvidesCustomExpressionServiceFactory implements Factory<CustomExpressionService> {
  private final ExpressionsDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ExpressionsDataModule_ProvidesCustomExpressionServiceFactory(
      ExpressionsDataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomExpressionService get() {
    return providesCustomExpressionService(module, retrofitProvider.get());
  }

  public static ExpressionsDataModule_ProvidesCustomExpressionServiceFactory create(
      ExpressionsDataModule module, Provider<Retrofit> retrofitProvider) {
    return new ExpressionsDataModule_ProvidesCustomExpressionServiceFactory(module, retrofitProvider);
  }

  public static CustomExpressionService providesCustomExpressionService(
      ExpressionsDataModule instance, Retrofit retrofit) {
    // A null from the module method fails here with NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providesCustomExpressionService(retrofit));
  }
}
