/*
 * Makes a GetFrequentSmileysUseCase available for injection. ExpressionsViewModelModule.INSTANCE
 * builds it from a SmileyRepository, which get() obtains from the stored Provider, and the result
 * is null-checked before it is returned.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository;
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetFrequentSmileysUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExpressionsViewModelModule_ProvidesGetRecentSmileysUseCaseFactory implements Factory<GetFrequentSmileysUseCase> {
  /**
   * The constructor stores the Provider without a null check, so a null Provider would only fail
   * when get() is first called.
   */
  private final Provider<SmileyRepository> smileyRepositoryProvider;

  public ExpressionsViewModelModule_ProvidesGetRecentSmileysUseCaseFactory(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    this.smileyRepositoryProvider = smileyRepositoryProvider;
  }

  @Override
  public GetFrequentSmileysUseCase get() {
    // The order is fixed: the repository is fetched first, then the module is called, then the
    // static helper runs its null check.
    return providesGetRecentSmileysUseCase(smileyRepositoryProvider.get());
  }

  public static ExpressionsViewModelModule_ProvidesGetRecentSmileysUseCaseFactory create(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    return new ExpressionsViewModelModule_ProvidesGetRecentSmileysUseCaseFactory(smileyRepositoryProvider);
  }

  /**
   * This can be called without a factory instance. It returns the module's result unchanged once
   * checkNotNullFromProvides confirms it is not null.
   */
  public static GetFrequentSmileysUseCase providesGetRecentSmileysUseCase(
      SmileyRepository smileyRepository) {
    return Preconditions.checkNotNullFromProvides(ExpressionsViewModelModule.INSTANCE.providesGetRecentSmileysUseCase(smileyRepository));
  }
}
