/*
 * Creates a GetStickersUseCase from a CustomStickersRepository. Each get() asks the stored
 * Provider for the repository, and the static helper passes it to
 * ExpressionsViewModelModule.INSTANCE and rejects a null result.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.domain.repositories.CustomStickersRepository;
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetStickersUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExpressionsViewModelModule_ProvidesGetStickerUseCaseFactory implements Factory<GetStickersUseCase> {
  /**
   * Holding the Provider defers the lookup, so the repository is not requested until a use case
   * is.
   */
  private final Provider<CustomStickersRepository> stickersRepositoryProvider;

  public ExpressionsViewModelModule_ProvidesGetStickerUseCaseFactory(
      Provider<CustomStickersRepository> stickersRepositoryProvider) {
    this.stickersRepositoryProvider = stickersRepositoryProvider;
  }

  @Override
  public GetStickersUseCase get() {
    return providesGetStickerUseCase(stickersRepositoryProvider.get());
  }

  /**
   * Each call builds a new factory, so two calls give two distinct factories that share the same
   * Provider.
   */
  public static ExpressionsViewModelModule_ProvidesGetStickerUseCaseFactory create(
      Provider<CustomStickersRepository> stickersRepositoryProvider) {
    return new ExpressionsViewModelModule_ProvidesGetStickerUseCaseFactory(stickersRepositoryProvider);
  }

  public static GetStickersUseCase providesGetStickerUseCase(
      CustomStickersRepository stickersRepository) {
    // checkNotNullFromProvides raises a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(ExpressionsViewModelModule.INSTANCE.providesGetStickerUseCase(stickersRepository));
  }
}
