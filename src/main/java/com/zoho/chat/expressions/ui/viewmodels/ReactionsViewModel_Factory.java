/*
 * Dagger factory that builds ReactionsViewModel from three use cases: searching smileys, updating
 * frequents and quick reactions. The constructor only keeps the providers. get() pulls one
 * instance from each provider and hands them to newInstance, so every get() call yields a new view
 * model. Whether the use cases are reused across calls depends on the providers' own scoping.
 */
package com.zoho.chat.expressions.ui.viewmodels;

import com.zoho.cliq.chatclient.expressions.domain.usecases.QuickReactionsUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.SearchSmileysUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.UpdateFrequentsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReactionsViewModel_Factory implements Factory<ReactionsViewModel> {
  private final Provider<SearchSmileysUseCase> searchSmileysUseCaseProvider;

  private final Provider<UpdateFrequentsUseCase> updateFrequentsUseCaseProvider;

  private final Provider<QuickReactionsUseCase> quickReactionsUseCaseProvider;

  /**
   * Stores the providers without calling them, so no use case is created until get() runs.
   */
  public ReactionsViewModel_Factory(Provider<SearchSmileysUseCase> searchSmileysUseCaseProvider,
      Provider<UpdateFrequentsUseCase> updateFrequentsUseCaseProvider,
      Provider<QuickReactionsUseCase> quickReactionsUseCaseProvider) {
    this.searchSmileysUseCaseProvider = searchSmileysUseCaseProvider;
    this.updateFrequentsUseCaseProvider = updateFrequentsUseCaseProvider;
    this.quickReactionsUseCaseProvider = quickReactionsUseCaseProvider;
  }

  @Override
  public ReactionsViewModel get() {
    // Providers are read in constructor order (search, frequents, quick reactions). An exception
    // from any of them aborts construction before a view model exists.
    return newInstance(searchSmileysUseCaseProvider.get(), updateFrequentsUseCaseProvider.get(), quickReactionsUseCaseProvider.get());
  }

  /**
   * Equivalent to the constructor; a fresh factory is returned on each call.
   */
  public static ReactionsViewModel_Factory create(
      Provider<SearchSmileysUseCase> searchSmileysUseCaseProvider,
      Provider<UpdateFrequentsUseCase> updateFrequentsUseCaseProvider,
      Provider<QuickReactionsUseCase> quickReactionsUseCaseProvider) {
    return new ReactionsViewModel_Factory(searchSmileysUseCaseProvider, updateFrequentsUseCaseProvider, quickReactionsUseCaseProvider);
  }

  /**
   * Direct construction from ready use cases, bypassing providers; get() also ends here.
   */
  public static ReactionsViewModel newInstance(SearchSmileysUseCase searchSmileysUseCase,
      UpdateFrequentsUseCase updateFrequentsUseCase, QuickReactionsUseCase quickReactionsUseCase) {
    return new ReactionsViewModel(searchSmileysUseCase, updateFrequentsUseCase, quickReactionsUseCase);
  }
}
