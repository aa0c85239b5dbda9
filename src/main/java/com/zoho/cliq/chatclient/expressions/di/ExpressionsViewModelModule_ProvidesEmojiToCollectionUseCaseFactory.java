/*
 * Supplies an AddCustomEmojiToCollectionUseCase to the dependency graph by taking a
 * SmileyRepository from an injected Provider and handing it to
 * ExpressionsViewModelModule.INSTANCE. A call to get() passes to the static provides method, which
 * calls the module and null-checks the result before returning it.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository;
import com.zoho.cliq.chatclient.expressions.domain.usecases.AddCustomEmojiToCollectionUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExpressionsViewModelModule_ProvidesEmojiToCollectionUseCaseFactory implements Factory<AddCustomEmojiToCollectionUseCase> {
  /**
   * The field holds a Provider rather than a repository, so the repository is fetched only when
   * get() runs and not when the factory is built.
   */
  private final Provider<SmileyRepository> smileyRepositoryProvider;

  public ExpressionsViewModelModule_ProvidesEmojiToCollectionUseCaseFactory(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    this.smileyRepositoryProvider = smileyRepositoryProvider;
  }

  @Override
  public AddCustomEmojiToCollectionUseCase get() {
    return providesEmojiToCollectionUseCase(smileyRepositoryProvider.get());
  }

  public static ExpressionsViewModelModule_ProvidesEmojiToCollectionUseCaseFactory create(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    return new ExpressionsViewModelModule_ProvidesEmojiToCollectionUseCaseFactory(smileyRepositoryProvider);
  }

  public static AddCustomEmojiToCollectionUseCase providesEmojiToCollectionUseCase(
      SmileyRepository smileyRepository) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException if the module returns
    // null, so callers never receive a null use case.
    return Preconditions.checkNotNullFromProvides(ExpressionsViewModelModule.INSTANCE.providesEmojiToCollectionUseCase(smileyRepository));
  }
}
