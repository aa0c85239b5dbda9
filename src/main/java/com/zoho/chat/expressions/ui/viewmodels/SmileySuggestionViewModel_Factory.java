/*
 * Dagger factory that builds SmileySuggestionViewModel from a smiley suggestion use case. The
 * constructor only stores the provider, and get() asks it for a use case each time, so every call
 * produces a new view model. Sharing of the use case is left to the provider's scoping. create()
 * wraps a provider, and newInstance constructs directly.
 */
package com.zoho.chat.expressions.ui.viewmodels;

import com.zoho.cliq.chatclient.expressions.domain.usecases.GetSmileySuggestionUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmileySuggestionViewModel_Factory implements Factory<SmileySuggestionViewModel> {
  private final Provider<GetSmileySuggestionUseCase> smileySuggestionUseCaseProvider;

  public SmileySuggestionViewModel_Factory(
      Provider<GetSmileySuggestionUseCase> smileySuggestionUseCaseProvider) {
    this.smileySuggestionUseCaseProvider = smileySuggestionUseCaseProvider;
  }

  @Override
  public SmileySuggestionViewModel get() {
    // The provider is consulted only here; an exception from it means no view model is built.
    return newInstance(smileySuggestionUseCaseProvider.get());
  }

  public static SmileySuggestionViewModel_Factory create(
      Provider<GetSmileySuggestionUseCase> smileySuggestionUseCaseProvider) {
    return new SmileySuggestionViewModel_Factory(smileySuggestionUseCaseProvider);
  }

  /**
   * Builds the view model from a ready use case without any provider; get() delegates to this.
   */
  public static SmileySuggestionViewModel newInstance(
      GetSmileySuggestionUseCase smileySuggestionUseCase) {
    return new SmileySuggestionViewModel(smileySuggestionUseCase);
  }
}
