/*
 * Supplies a SyncPrivateStickerUseCase that ExpressionsViewModelModule builds from a
 * CustomStickersRepository. get resolves the repository from its single Provider and passes it
 * through the static providesSyncPrivateStickerUseCase, which null-checks the module's result.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.domain.repositories.CustomStickersRepository;
import com.zoho.cliq.chatclient.expressions.domain.usecases.SyncPrivateStickerUseCase;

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
public final class ExpressionsViewModelModule_ProvidesSyncPrivateStickerUseCaseFactory implements Factory<SyncPrivateStickerUseCase> {
  private final Provider<CustomStickersRepository> stickersRepositoryProvider;

  public ExpressionsViewModelModule_ProvidesSyncPrivateStickerUseCaseFactory(
      Provider<CustomStickersRepository> stickersRepositoryProvider) {
    this.stickersRepositoryProvider = stickersRepositoryProvider;
  }

  /**
   * Every call resolves the sticker repository again and builds a new use case; whether the
   * repository instance is shared depends on the provider given to create.
   */
  @Override
  public SyncPrivateStickerUseCase get() {
    return providesSyncPrivateStickerUseCase(stickersRepositoryProvider.get());
  }

  public static ExpressionsViewModelModule_ProvidesSyncPrivateStickerUseCaseFactory create(
      Provider<CustomStickersRepository> stickersRepositoryProvider) {
    return new ExpressionsViewModelModule_ProvidesSyncPrivateStickerUseCaseFactory(stickersRepositoryProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null, so injection sites never receive a
   * null use case.
   */
  public static SyncPrivateStickerUseCase providesSyncPrivateStickerUseCase(
      CustomStickersRepository stickersRepository) {
    return Preconditions.checkNotNullFromProvides(ExpressionsViewModelModule.INSTANCE.providesSyncPrivateStickerUseCase(stickersRepository));
  }
}
