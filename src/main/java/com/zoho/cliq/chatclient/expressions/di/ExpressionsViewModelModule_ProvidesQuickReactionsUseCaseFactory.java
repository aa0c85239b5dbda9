/*
 * Provides a QuickReactionsUseCase for injection. get() reads a SmileyRepository from the stored
 * Provider and passes it to the static helper. That helper asks
 * ExpressionsViewModelModule.INSTANCE for the use case and checks the result is not null.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository;
import com.zoho.cliq.chatclient.expressions.domain.usecases.QuickReactionsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty ScopeMetadata means the binding carries no scope, so no single use case instance is
 * kept for it.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExpressionsViewModelModule_ProvidesQuickReactionsUseCaseFactory implements Factory<QuickReactionsUseCase> {
  private final Provider<SmileyRepository> smileyRepositoryProvider;

  public ExpressionsViewModelModule_ProvidesQuickReactionsUseCaseFactory(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    this.smileyRepositoryProvider = smileyRepositoryProvider;
  }

  @Override
  public QuickReactionsUseCase get() {
    return providesQuickReactionsUseCase(smileyRepositoryProvider.get());
  }

  /**
   * This does the same as the constructor: the factory keeps the Provider and resolves nothing
   * yet.
   */
  public static ExpressionsViewModelModule_ProvidesQuickReactionsUseCaseFactory create(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    return new ExpressionsViewModelModule_ProvidesQuickReactionsUseCaseFactory(smileyRepositoryProvider);
  }

  public static QuickReactionsUseCase providesQuickReactionsUseCase(
      SmileyRepository smileyRepository) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ExpressionsViewModelModule.INSTANCE.providesQuickReactionsUseCase(smileyRepository));
  }
}
