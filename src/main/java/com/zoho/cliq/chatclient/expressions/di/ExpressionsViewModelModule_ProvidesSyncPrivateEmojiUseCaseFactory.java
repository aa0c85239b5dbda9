/*
 * Supplies a SyncPrivateCustomEmojiUseCase that ExpressionsViewModelModule builds from a
 * SmileyRepository. get resolves the repository from its single Provider and passes it through the
 * static providesSyncPrivateEmojiUseCase, which null-checks the module's result.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository;
import com.zoho.cliq.chatclient.expressions.domain.usecases.SyncPrivateCustomEmojiUseCase;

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
public final class ExpressionsViewModelModule_ProvidesSyncPrivateEmojiUseCaseFactory implements Factory<SyncPrivateCustomEmojiUseCase> {
  private final Provider<SmileyRepository> smileyRepositoryProvider;

  public ExpressionsViewModelModule_ProvidesSyncPrivateEmojiUseCaseFactory(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    this.smileyRepositoryProvider = smileyRepositoryProvider;
  }

  /**
   * Every call fetches the repository anew and builds a new use case; any sharing of the
   * repository comes from the provider given to create.
   */
  @Override
  public SyncPrivateCustomEmojiUseCase get() {
    return providesSyncPrivateEmojiUseCase(smileyRepositoryProvider.get());
  }

  public static ExpressionsViewModelModule_ProvidesSyncPrivateEmojiUseCaseFactory create(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    return new ExpressionsViewModelModule_ProvidesSyncPrivateEmojiUseCaseFactory(smileyRepositoryProvider);
  }

  /**
   * Throws a NullPointerException instead of passing on a null from the module.
   */
  public static SyncPrivateCustomEmojiUseCase providesSyncPrivateEmojiUseCase(
      SmileyRepository smileyRepository) {
    return Preconditions.checkNotNullFromProvides(ExpressionsViewModelModule.INSTANCE.providesSyncPrivateEmojiUseCase(smileyRepository));
  }
}
