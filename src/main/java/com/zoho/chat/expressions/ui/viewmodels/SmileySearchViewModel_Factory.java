/*
 * Dagger factory that builds SmileySearchViewModel from a single smiley search use case. The
 * provider is stored at construction and read on each get(), so every get() makes a new view
 * model. create() builds the factory, and newInstance builds the view model directly.
 */
package com.zoho.chat.expressions.ui.viewmodels;

import com.zoho.cliq.chatclient.expressions.domain.usecases.SearchSmileysUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmileySearchViewModel_Factory implements Factory<SmileySearchViewModel> {
  private final Provider<SearchSmileysUseCase> searchSmileysUseCaseProvider;

  public SmileySearchViewModel_Factory(Provider<SearchSmileysUseCase> searchSmileysUseCaseProvider) {
    this.searchSmileysUseCaseProvider = searchSmileysUseCaseProvider;
  }

  @Override
  public SmileySearchViewModel get() {
    // The use case is requested from the provider at this point, not when the factory is created.
    return newInstance(searchSmileysUseCaseProvider.get());
  }

  public static SmileySearchViewModel_Factory create(
      Provider<SearchSmileysUseCase> searchSmileysUseCaseProvider) {
    return new SmileySearchViewModel_Factory(searchSmileysUseCaseProvider);
  }

  public static SmileySearchViewModel newInstance(SearchSmileysUseCase searchSmileysUseCase) {
    return new SmileySearchViewModel(searchSmileysUseCase);
  }
}
