/*
 * Builds a SearchSmileysUseCase from a SmileyRepository through
 * ExpressionsViewModelModule.INSTANCE. The only state is the repository Provider set in the
 * constructor. get() resolves it and calls the static helper, which does the null check.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository;
import com.zoho.cliq.chatclient.expressions.domain.usecases.SearchSmileysUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExpressionsViewModelModule_ProvidesSearchSmileyUseCaseFactory implements Factory<SearchSmileysUseCase> {
  /**
   * The field is final and assigned once; get() reads it but never replaces it.
   */
  private final Provider<SmileyRepository> smileyRepositoryProvider;

  public ExpressionsViewModelModule_ProvidesSearchSmileyUseCaseFactory(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    this.smileyRepositoryProvider = smileyRepositoryProvider;
  }

  @Override
  public SearchSmileysUseCase get() {
    // Every get() does a fresh repository lookup and module call; nothing from an earlier call is
    // reused here.
    return providesSearchSmileyUseCase(smileyRepositoryProvider.get());
  }

  public static ExpressionsViewModelModule_ProvidesSearchSmileyUseCaseFactory create(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    return new ExpressionsViewModelModule_ProvidesSearchSmileyUseCaseFactory(smileyRepositoryProvider);
  }

  /**
   * This can be used without a factory instance, and it rejects a null module result with a
   * NullPointerException.
   */
  public static SearchSmileysUseCase providesSearchSmileyUseCase(SmileyRepository smileyRepository) {
    return Preconditions.checkNotNullFromProvides(ExpressionsViewModelModule.INSTANCE.providesSearchSmileyUseCase(smileyRepository));
  }
}
