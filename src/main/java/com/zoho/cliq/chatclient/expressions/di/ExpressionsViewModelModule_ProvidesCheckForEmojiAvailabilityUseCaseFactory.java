/*
 * Builds CheckForEmojiAvailabilityUseCase from a SmileyRepository via the shared
 * ExpressionsViewModelModule.INSTANCE, resolving the repository only inside get(). It relies on
 * the same SmileyRepository type as the GetEmojisUseCase factory in this package.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository;
import com.zoho.cliq.chatclient.expressions.domain.usecases.CheckForEmojiAvailabilityUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so every get() produces a fresh use case.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExpressionsViewModelModule_ProvidesCheckForEmojiAvailabilityUseCaseFactory implements Factory<CheckForEmojiAvailabilityUseCase> {
  private final Provider<SmileyRepository> smileyRepositoryProvider;

  public ExpressionsViewModelModule_ProvidesCheckForEmojiAvailabilityUseCaseFactory(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    this.smileyRepositoryProvider = smileyRepositoryProvider;
  }

  @Override
  public CheckForEmojiAvailabilityUseCase get() {
    // Each call asks the provider again, so the use case gets whatever repository instance the
    // provider hands out at that moment.
    return providesCheckForEmojiAvailabilityUseCase(smileyRepositoryProvider.get());
  }

  public static ExpressionsViewModelModule_ProvidesCheckForEmojiAvailabilityUseCaseFactory create(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    return new ExpressionsViewModelModule_ProvidesCheckForEmojiAvailabilityUseCaseFactory(smileyRepositoryProvider);
  }

  public static CheckForEmojiAvailabilityUseCase providesCheckForEmojiAvailabilityUseCase(
      SmileyRepository smileyRepository) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ExpressionsViewModelModule.INSTANCE.providesCheckForEmojiAvailabilityUseCase(smileyRepository));
  }
}
