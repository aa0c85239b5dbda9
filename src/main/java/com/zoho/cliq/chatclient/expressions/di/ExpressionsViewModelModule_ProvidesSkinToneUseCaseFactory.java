/*
 * Supplies a GetSkinToneUseCase. A SmileyRepository taken from the injected Provider is handed to
 * ExpressionsViewModelModule.INSTANCE.providesSkinToneUseCase, and the returned use case is
 * null-checked before it reaches the caller.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository;
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetSkinToneUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExpressionsViewModelModule_ProvidesSkinToneUseCaseFactory implements Factory<GetSkinToneUseCase> {
  /**
   * The repository is resolved only inside get(), so building the factory never touches it.
   */
  private final Provider<SmileyRepository> smileyRepositoryProvider;

  public ExpressionsViewModelModule_ProvidesSkinToneUseCaseFactory(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    this.smileyRepositoryProvider = smileyRepositoryProvider;
  }

  @Override
  public GetSkinToneUseCase get() {
    return providesSkinToneUseCase(smileyRepositoryProvider.get());
  }

  /**
   * Each call allocates a new factory around the given Provider.
   */
  public static ExpressionsViewModelModule_ProvidesSkinToneUseCaseFactory create(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    return new ExpressionsViewModelModule_ProvidesSkinToneUseCaseFactory(smileyRepositoryProvider);
  }

  /**
   * This is the static entry for code that already holds a repository. checkNotNullFromProvides
   * throws a NullPointerException if the module returns null.
   */
  public static GetSkinToneUseCase providesSkinToneUseCase(SmileyRepository smileyRepository) {
    return Preconditions.checkNotNullFromProvides(ExpressionsViewModelModule.INSTANCE.providesSkinToneUseCase(smileyRepository));
  }
}
