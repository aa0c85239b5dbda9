/*
 * Creates CheckForStickerAvailabilityUseCase by fetching a CustomStickersRepository from its
 * provider and calling providesCheckForStickerAvailabilityUseCase on the shared
 * ExpressionsViewModelModule.INSTANCE. It takes the same repository type as the add-sticker
 * factory, so both use cases receive whatever that one binding supplies.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.domain.repositories.CustomStickersRepository;
import com.zoho.cliq.chatclient.expressions.domain.usecases.CheckForStickerAvailabilityUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped, so a new use case is built on each get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExpressionsViewModelModule_ProvidesCheckForStickerAvailabilityUseCaseFactory implements Factory<CheckForStickerAvailabilityUseCase> {
  private final Provider<CustomStickersRepository> stickersRepositoryProvider;

  public ExpressionsViewModelModule_ProvidesCheckForStickerAvailabilityUseCaseFactory(
      Provider<CustomStickersRepository> stickersRepositoryProvider) {
    this.stickersRepositoryProvider = stickersRepositoryProvider;
  }

  @Override
  public CheckForStickerAvailabilityUseCase get() {
    return providesCheckForStickerAvailabilityUseCase(stickersRepositoryProvider.get());
  }

  public static ExpressionsViewModelModule_ProvidesCheckForStickerAvailabilityUseCaseFactory create(
      Provider<CustomStickersRepository> stickersRepositoryProvider) {
    return new ExpressionsViewModelModule_ProvidesCheckForStickerAvailabilityUseCaseFactory(stickersRepositoryProvider);
  }

  /**
   * Static path for a caller already holding the repository; it bypasses the provider yet still
   * rejects a null result.
   */
  public static CheckForStickerAvailabilityUseCase providesCheckForStickerAvailabilityUseCase(
      CustomStickersRepository stickersRepository) {
    // NullPointerException here means the module produced no use case.
    return Preconditions.checkNotNullFromProvides(ExpressionsViewModelModule.INSTANCE.providesCheckForStickerAvailabilityUseCase(stickersRepository));
  }
}
