/*
 * Derives a SmileyService from the injected Retrofit instance via the module's
 * providesSmileyService; get() and the static method share that one null-checked call.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.data.datasources.remote.services.SmileyService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Singleton is only declared here; the factory itself stores no service, so repeated get() calls
 * each build one.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ExpressionsDataModule_ProvidesSmileyServiceFactory implements Factory<SmileyService> {
  private final ExpressionsDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ExpressionsDataModule_ProvidesSmileyServiceFactory(ExpressionsDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SmileyService get() {
    // Retrofit is fetched from its provider on each get(), not stored, so whatever instance the
    // provider returns at that moment is used.
    return providesSmileyService(module, retrofitProvider.get());
  }

  public static ExpressionsDataModule_ProvidesSmileyServiceFactory create(
      ExpressionsDataModule module, Provider<Retrofit> retrofitProvider) {
    return new ExpressionsDataModule_ProvidesSmileyServiceFactory(module, retrofitProvider);
  }

  public static SmileyService providesSmileyService(ExpressionsDataModule instance,
      Retrofit retrofit) {
    // Rejects a null service with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesSmileyService(retrofit));
  }
}
