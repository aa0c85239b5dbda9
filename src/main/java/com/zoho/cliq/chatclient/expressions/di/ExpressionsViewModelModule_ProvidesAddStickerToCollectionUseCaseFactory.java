/*
 * Supplies AddStickerToCollectionUseCase by resolving a CustomStickersRepository and passing it to
 * the providesAddStickerToCollectionUseCase method of the shared
 * ExpressionsViewModelModule.INSTANCE. No module object is injected, so create() and the
 * constructor take only the repository provider.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.domain.repositories.CustomStickersRepository;
import com.zoho.cliq.chatclient.expressions.domain.usecases.AddStickerToCollectionUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped: each get() builds a separate use case around whatever repository the provider returns.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExpressionsViewModelModule_ProvidesAddStickerToCollectionUseCaseFactory implements Factory<AddStickerToCollectionUseCase> {
  private final Provider<CustomStickersRepository> stickersRepositoryProvider;

  public ExpressionsViewModelModule_ProvidesAddStickerToCollectionUseCaseFactory(
      Provider<CustomStickersRepository> stickersRepositoryProvider) {
    this.stickersRepositoryProvider = stickersRepositoryProvider;
  }

  @Override
  public AddStickerToCollectionUseCase get() {
    // The repository is resolved at call time, so constructing this factory does not create the
    // repository.
    return providesAddStickerToCollectionUseCase(stickersRepositoryProvider.get());
  }

  public static ExpressionsViewModelModule_ProvidesAddStickerToCollectionUseCaseFactory create(
      Provider<CustomStickersRepository> stickersRepositoryProvider) {
    return new ExpressionsViewModelModule_ProvidesAddStickerToCollectionUseCaseFactory(stickersRepositoryProvider);
  }

  public static AddStickerToCollectionUseCase providesAddStickerToCollectionUseCase(
      CustomStickersRepository stickersRepository) {
    // A null use case from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(ExpressionsViewModelModule.INSTANCE.providesAddStickerToCollectionUseCase(stickersRepository));
  }
}
