/*
 * Creates the SmileyRemoteDataSource: get() obtains a SmileyService from its provider, then hands
 * it to the module's providesSmileyRemoteDataSource, whose result must not be null. The same
 * data-source type is one of the inputs the ExpressionsDataHelper factory in this package asks
 * for.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.data.datasources.remote.SmileyRemoteDataSource;
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.services.SmileyService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded as metadata only; this class keeps no instance between get() calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ExpressionsDataModule_ProvidesSmileyRemoteDataSourceFactory implements Factory<SmileyRemoteDataSource> {
  private final ExpressionsDataModule module;

  private final Provider<SmileyService> smileyServiceProvider;

  public ExpressionsDataModule_ProvidesSmileyRemoteDataSourceFactory(
      ExpressionsDataModule module, Provider<SmileyService> smileyServiceProvider) {
    this.module = module;
    this.smileyServiceProvider = smileyServiceProvider;
  }

  @Override
  public SmileyRemoteDataSource get() {
    return providesSmileyRemoteDataSource(module, smileyServiceProvider.get());
  }

  public static ExpressionsDataModule_ProvidesSmileyRemoteDataSourceFactory create(
      ExpressionsDataModule module, Provider<SmileyService> smileyServiceProvider) {
    return new ExpressionsDataModule_ProvidesSmileyRemoteDataSourceFactory(module, smileyServiceProvider);
  }

  public static SmileyRemoteDataSource providesSmileyRemoteDataSource(
      ExpressionsDataModule instance, SmileyService smileyService) {
    // A null data source from the module triggers NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesSmileyRemoteDataSource(smileyService));
  }
}
