/*
 * Supplies a GetZomojiUseCase by feeding a SmileyRepository, taken from an injected Provider, to
 * ExpressionsViewModelModule.INSTANCE.providesGetZomojisUseCase. Nothing is resolved until get()
 * runs, and the result is null-checked before it is returned.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository;
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetZomojiUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExpressionsViewModelModule_ProvidesGetZomojisUseCaseFactory implements Factory<GetZomojiUseCase> {
  private final Provider<SmileyRepository> smileyRepositoryProvider;

  public ExpressionsViewModelModule_ProvidesGetZomojisUseCaseFactory(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    this.smileyRepositoryProvider = smileyRepositoryProvider;
  }

  /**
   * The lookup and the module call are repeated on every call, and the factory's own field never
   * changes, so it can be invoked many times.
   */
  @Override
  public GetZomojiUseCase get() {
    return providesGetZomojisUseCase(smileyRepositoryProvider.get());
  }

  public static ExpressionsViewModelModule_ProvidesGetZomojisUseCaseFactory create(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    return new ExpressionsViewModelModule_ProvidesGetZomojisUseCaseFactory(smileyRepositoryProvider);
  }

  /**
   * This is the static route for callers that already hold a SmileyRepository. A null from the
   * module becomes a NullPointerException rather than a null use case.
   */
  public static GetZomojiUseCase providesGetZomojisUseCase(SmileyRepository smileyRepository) {
    return Preconditions.checkNotNullFromProvides(ExpressionsViewModelModule.INSTANCE.providesGetZomojisUseCase(smileyRepository));
  }
}
