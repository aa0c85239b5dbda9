/*
 * Supplies a GetSmileySuggestionUseCase that ExpressionsViewModelModule builds from a
 * SmileyRepository. get pulls the repository from its single Provider and passes it to the static
 * providesSmileySuggestionUseCase, which null-checks the module's result.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository;
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetSmileySuggestionUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty metadata records no scope and no qualifier for this binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExpressionsViewModelModule_ProvidesSmileySuggestionUseCaseFactory implements Factory<GetSmileySuggestionUseCase> {
  private final Provider<SmileyRepository> smileyRepositoryProvider;

  public ExpressionsViewModelModule_ProvidesSmileySuggestionUseCaseFactory(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    this.smileyRepositoryProvider = smileyRepositoryProvider;
  }

  /**
   * Every call fetches the repository again and builds a new use case; whether the repository is
   * shared depends on the provider given to create.
   */
  @Override
  public GetSmileySuggestionUseCase get() {
    return providesSmileySuggestionUseCase(smileyRepositoryProvider.get());
  }

  public static ExpressionsViewModelModule_ProvidesSmileySuggestionUseCaseFactory create(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    return new ExpressionsViewModelModule_ProvidesSmileySuggestionUseCaseFactory(smileyRepositoryProvider);
  }

  /**
   * Throws a NullPointerException rather than returning null when the module yields null.
   */
  public static GetSmileySuggestionUseCase providesSmileySuggestionUseCase(
      SmileyRepository smileyRepository) {
    return Preconditions.checkNotNullFromProvides(ExpressionsViewModelModule.INSTANCE.providesSmileySuggestionUseCase(smileyRepository));
  }
}
