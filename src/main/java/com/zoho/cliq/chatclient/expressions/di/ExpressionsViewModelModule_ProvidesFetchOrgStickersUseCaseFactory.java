/*
 * Turns a CustomStickersRepository into a FetchOrgStickersUseCase for injection. get() resolves
 * the repository through its Provider, then passes it through the static helper to
 * ExpressionsViewModelModule.INSTANCE, and the returned use case is null-checked before it reaches
 * the caller.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.domain.repositories.CustomStickersRepository;
import com.zoho.cliq.chatclient.expressions.domain.usecases.FetchOrgStickersUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty ScopeMetadata marks the binding as unscoped, so no single instance is kept for it.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExpressionsViewModelModule_ProvidesFetchOrgStickersUseCaseFactory implements Factory<FetchOrgStickersUseCase> {
  private final Provider<CustomStickersRepository> stickersRepositoryProvider;

  public ExpressionsViewModelModule_ProvidesFetchOrgStickersUseCaseFactory(
      Provider<CustomStickersRepository> stickersRepositoryProvider) {
    this.stickersRepositoryProvider = stickersRepositoryProvider;
  }

  @Override
  public FetchOrgStickersUseCase get() {
    return providesFetchOrgStickersUseCase(stickersRepositoryProvider.get());
  }

  /**
   * create only wraps the Provider; no repository is looked up until get() is called.
   */
  public static ExpressionsViewModelModule_ProvidesFetchOrgStickersUseCaseFactory create(
      Provider<CustomStickersRepository> stickersRepositoryProvider) {
    return new ExpressionsViewModelModule_ProvidesFetchOrgStickersUseCaseFactory(stickersRepositoryProvider);
  }

  public static FetchOrgStickersUseCase providesFetchOrgStickersUseCase(
      CustomStickersRepository stickersRepository) {
    // checkNotNullFromProvides rejects a null return from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ExpressionsViewModelModule.INSTANCE.providesFetchOrgStickersUseCase(stickersRepository));
  }
}
