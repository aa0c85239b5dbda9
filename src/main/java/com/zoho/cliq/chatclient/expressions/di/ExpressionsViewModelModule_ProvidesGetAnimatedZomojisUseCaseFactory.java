/*
 * Provides a GetAnimatedZomojiUseCase. get() obtains a SmileyRepository from its Provider and
 * passes it to ExpressionsViewModelModule.INSTANCE, which builds the use case. The static helper
 * then checks that the result is not null.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository;
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetAnimatedZomojiUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExpressionsViewModelModule_ProvidesGetAnimatedZomojisUseCaseFactory implements Factory<GetAnimatedZomojiUseCase> {
  /**
   * This is the only state the factory holds. It is set once in the constructor and never changed,
   * so one factory can serve repeated get() calls.
   */
  private final Provider<SmileyRepository> smileyRepositoryProvider;

  public ExpressionsViewModelModule_ProvidesGetAnimatedZomojisUseCaseFactory(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    this.smileyRepositoryProvider = smileyRepositoryProvider;
  }

  @Override
  public GetAnimatedZomojiUseCase get() {
    // The repository is resolved before the module is called, so a failure in the repository
    // binding shows up here before any use case is built.
    return providesGetAnimatedZomojisUseCase(smileyRepositoryProvider.get());
  }

  public static ExpressionsViewModelModule_ProvidesGetAnimatedZomojisUseCaseFactory create(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    return new ExpressionsViewModelModule_ProvidesGetAnimatedZomojisUseCaseFactory(smileyRepositoryProvider);
  }

  /**
   * The method is public and static, so a use case can be built from an existing repository
   * without a factory object. The result is null-checked before it is returned.
   */
  public static GetAnimatedZomojiUseCase providesGetAnimatedZomojisUseCase(
      SmileyRepository smileyRepository) {
    return Preconditions.checkNotNullFromProvides(ExpressionsViewModelModule.INSTANCE.providesGetAnimatedZomojisUseCase(smileyRepository));
  }
}
