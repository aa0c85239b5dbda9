/*
 * Provides a GetEmojisUseCase built from a SmileyRepository by the shared
 * ExpressionsViewModelModule.INSTANCE; because the module is reached statically, the factory
 * stores no module reference and needs only the repository provider.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository;
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetEmojisUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so each get() yields a new use case object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExpressionsViewModelModule_ProvideGetEmojisUseCaseFactory implements Factory<GetEmojisUseCase> {
  /**
   * Holds the SmileyRepository provider; the repository is requested only when get() runs.
   */
  private final Provider<SmileyRepository> unicodeEmojiRepositoryProvider;

  public ExpressionsViewModelModule_ProvideGetEmojisUseCaseFactory(
      Provider<SmileyRepository> unicodeEmojiRepositoryProvider) {
    this.unicodeEmojiRepositoryProvider = unicodeEmojiRepositoryProvider;
  }

  @Override
  public GetEmojisUseCase get() {
    return provideGetEmojisUseCase(unicodeEmojiRepositoryProvider.get());
  }

  public static ExpressionsViewModelModule_ProvideGetEmojisUseCaseFactory create(
      Provider<SmileyRepository> unicodeEmojiRepositoryProvider) {
    return new ExpressionsViewModelModule_ProvideGetEmojisUseCaseFactory(unicodeEmojiRepositoryProvider);
  }

  public static GetEmojisUseCase provideGetEmojisUseCase(SmileyRepository unicodeEmojiRepository) {
    // Throws NullPointerException if the module returns a null use case.
    return Preconditions.checkNotNullFromProvides(ExpressionsViewModelModule.INSTANCE.provideGetEmojisUseCase(unicodeEmojiRepository));
  }
}
