/*
 * Supplies an UpdateFrequentsUseCase that ExpressionsViewModelModule builds from a
 * SmileyRepository. get resolves the repository from its single Provider and passes it through the
 * static providesUpdateFrequentSmileysUseCase, which null-checks the module's result.
 */
package com.zoho.cliq.chatclient.expressions.di;

import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository;
import com.zoho.cliq.chatclient.expressions.domain.usecases.UpdateFrequentsUseCase;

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
public final class ExpressionsViewModelModule_ProvidesUpdateFrequentSmileysUseCaseFactory implements Factory<UpdateFrequentsUseCase> {
  private final Provider<SmileyRepository> smileyRepositoryProvider;

  public ExpressionsViewModelModule_ProvidesUpdateFrequentSmileysUseCaseFactory(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    this.smileyRepositoryProvider = smileyRepositoryProvider;
  }

  /**
   * Every call fetches the repository anew and builds a new use case; any sharing of the
   * repository comes from the provider given to create.
   */
  @Override
  public UpdateFrequentsUseCase get() {
    return providesUpdateFrequentSmileysUseCase(smileyRepositoryProvider.get());
  }

  public static ExpressionsViewModelModule_ProvidesUpdateFrequentSmileysUseCaseFactory create(
      Provider<SmileyRepository> smileyRepositoryProvider) {
    return new ExpressionsViewModelModule_ProvidesUpdateFrequentSmileysUseCaseFactory(smileyRepositoryProvider);
  }

  /**
   * Throws a NullPointerException instead of passing on a null from the module.
   */
  public static UpdateFrequentsUseCase providesUpdateFrequentSmileysUseCase(
      SmileyRepository smileyRepository) {
    return Preconditions.checkNotNullFromProvides(ExpressionsViewModelModule.INSTANCE.providesUpdateFrequentSmileysUseCase(smileyRepository));
  }
}
