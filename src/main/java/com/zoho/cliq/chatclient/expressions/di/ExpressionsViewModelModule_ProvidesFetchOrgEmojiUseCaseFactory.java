/*
 * Builds a FetchOrgEmojisUseCase from a SmileyRepository. get() asks the stored Provider for the
 * repository and routes it through the static helper to the module's INSTANCE. The factory keeps
 * no other state and caches nothing.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository;
import com.zoho.cliq.chatclient.expressions.domain.usecases.FetchOrgEmojisUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExpressionsViewModelModule_ProvidesFetchOrgEmojiUseCaseFactory implements Factory<FetchOrgEmojisUseCase> {
  private final Provider<SmileyRepository> smileyRepositoryProvider;

  public ExpressionsViewModelModule_ProvidesFetchOrgEmojiUseCaseFactory(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    this.smileyRepositoryProvider = smileyRepositoryProvider;
  }

  /**
   * Each call repeats the whole chain. Whether callers share one use case depends on the module
   * method and on what holds this factory, not on this class.
   */
  @Override
  public FetchOrgEmojisUseCase get() {
    return providesFetchOrgEmojiUseCase(smileyRepositoryProvider.get());
  }

  public static ExpressionsViewModelModule_ProvidesFetchOrgEmojiUseCaseFactory create(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    return new ExpressionsViewModelModule_ProvidesFetchOrgEmojiUseCaseFactory(smileyRepositoryProvider);
  }

  /**
   * The method is static so it can be called directly by code that already holds a repository. If
   * the module returns null, the call ends in a NullPointerException.
   */
  public static FetchOrgEmojisUseCase providesFetchOrgEmojiUseCase(
      SmileyRepository smileyRepository) {
    return Preconditions.checkNotNullFromProvides(ExpressionsViewModelModule.INSTANCE.providesFetchOrgEmojiUseCase(smileyRepository));
  }
}
