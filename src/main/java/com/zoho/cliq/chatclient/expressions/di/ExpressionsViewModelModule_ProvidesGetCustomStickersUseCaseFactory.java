/*
 * Produces a GetCustomEmojisUseCase backed by a SmileyRepository. get() draws the repository from
 * its Provider and hands it to the static providesGetCustomStickersUseCase. That method forwards
 * it to ExpressionsViewModelModule.INSTANCE and null-checks the result.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository;
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetCustomEmojisUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExpressionsViewModelModule_ProvidesGetCustomStickersUseCaseFactory implements Factory<GetCustomEmojisUseCase> {
  private final Provider<SmileyRepository> smileyRepositoryProvider;

  public ExpressionsViewModelModule_ProvidesGetCustomStickersUseCaseFactory(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    this.smileyRepositoryProvider = smileyRepositoryProvider;
  }

  /**
   * Nothing is cached here: every call fetches the repository again and asks the module for a new
   * use case.
   */
  @Override
  public GetCustomEmojisUseCase get() {
    return providesGetCustomStickersUseCase(smileyRepositoryProvider.get());
  }

  /**
   * This is the creation path alongside the constructor; it stores the given Provider unchanged.
   */
  public static ExpressionsViewModelModule_ProvidesGetCustomStickersUseCaseFactory create(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    return new ExpressionsViewModelModule_ProvidesGetCustomStickersUseCaseFactory(smileyRepositoryProvider);
  }

  /**
   * If the module hands back null, checkNotNullFromProvides throws a NullPointerException.
   */
  public static GetCustomEmojisUseCase providesGetCustomStickersUseCase(
      SmileyRepository smileyRepository) {
    return Preconditions.checkNotNullFromProvides(ExpressionsViewModelModule.INSTANCE.providesGetCustomStickersUseCase(smileyRepository));
  }
}
