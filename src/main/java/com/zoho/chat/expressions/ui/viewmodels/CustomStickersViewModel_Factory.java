/*
 * Dagger factory that builds CustomStickersViewModel from four use cases: getting stickers, adding
 * to a collection, fetching org stickers and checking availability. The constructor only stores
 * the providers. get() asks each provider for an instance and passes the results to newInstance,
 * so every get() call constructs a new view model. Whether the use cases themselves are shared
 * depends on how each provider is scoped. create() is the static way to build the factory from the
 * providers.
 */
package com.zoho.chat.expressions.ui.viewmodels;

import com.zoho.cliq.chatclient.expressions.domain.usecases.AddStickerToCollectionUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.CheckForStickerAvailabilityUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.FetchOrgStickersUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetStickersUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CustomStickersViewModel_Factory implements Factory<CustomStickersViewModel> {
  private final Provider<GetStickersUseCase> getStickerUseCaseProvider;

  private final Provider<AddStickerToCollectionUseCase> addStickersToCollectionUseCaseProvider;

  private final Provider<FetchOrgStickersUseCase> fetchOrgStickersUseCaseProvider;

  private final Provider<CheckForStickerAvailabilityUseCase> checkForStickerAvailabilityUseCaseProvider;

  /**
   * No provider is called here, so building the factory creates no use case; creation is deferred
   * until get().
   */
  public CustomStickersViewModel_Factory(Provider<GetStickersUseCase> getStickerUseCaseProvider,
      Provider<AddStickerToCollectionUseCase> addStickersToCollectionUseCaseProvider,
      Provider<FetchOrgStickersUseCase> fetchOrgStickersUseCaseProvider,
      Provider<CheckForStickerAvailabilityUseCase> checkForStickerAvailabilityUseCaseProvider) {
    this.getStickerUseCaseProvider = getStickerUseCaseProvider;
    this.addStickersToCollectionUseCaseProvider = addStickersToCollectionUseCaseProvider;
    this.fetchOrgStickersUseCaseProvider = fetchOrgStickersUseCaseProvider;
    this.checkForStickerAvailabilityUseCaseProvider = checkForStickerAvailabilityUseCaseProvider;
  }

  @Override
  public CustomStickersViewModel get() {
    // Providers are read in constructor parameter order. If any provider throws, construction
    // stops before a view model exists, and the providers already called are not rolled back.
    return newInstance(getStickerUseCaseProvider.get(), addStickersToCollectionUseCaseProvider.get(), fetchOrgStickersUseCaseProvider.get(), checkForStickerAvailabilityUseCaseProvider.get());
  }

  /**
   * Same as calling the constructor; each call returns a new factory wrapping the given providers.
   */
  public static CustomStickersViewModel_Factory create(
      Provider<GetStickersUseCase> getStickerUseCaseProvider,
      Provider<AddStickerToCollectionUseCase> addStickersToCollectionUseCaseProvider,
      Provider<FetchOrgStickersUseCase> fetchOrgStickersUseCaseProvider,
      Provider<CheckForStickerAvailabilityUseCase> checkForStickerAvailabilityUseCaseProvider) {
    return new CustomStickersViewModel_Factory(getStickerUseCaseProvider, addStickersToCollectionUseCaseProvider, fetchOrgStickersUseCaseProvider, checkForStickerAvailabilityUseCaseProvider);
  }

  /**
   * Constructs the view model directly from already built use cases, without providers; get()
   * funnels through here.
   */
  public static CustomStickersViewModel newInstance(GetStickersUseCase getStickerUseCase,
      AddStickerToCollectionUseCase addStickersToCollectionUseCase,
      FetchOrgStickersUseCase fetchOrgStickersUseCase,
      CheckForStickerAvailabilityUseCase checkForStickerAvailabilityUseCase) {
    return new CustomStickersViewModel(getStickerUseCase, addStickersToCollectionUseCase, fetchOrgStickersUseCase, checkForStickerAvailabilityUseCase);
  }
}
