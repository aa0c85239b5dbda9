/*
 * Builds SmileysViewModel instances for Dagger from ten use-case providers, one for each
 * view-model constructor argument. The constructor or the static create stores the providers once.
 * Each call to get then asks every provider for a value, in a fixed order, and passes the results
 * to newInstance, which calls the SmileysViewModel constructor directly. newInstance can also be
 * called on its own when the use cases are already resolved, which skips the providers. The
 * factory keeps no state beyond the provider references, so it never holds on to a view model it
 * has built.
 */
package com.zoho.chat.expressions.ui.viewmodels;

import com.zoho.cliq.chatclient.expressions.domain.usecases.AddCustomEmojiToCollectionUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.CheckForEmojiAvailabilityUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.FetchOrgEmojisUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetAnimatedZomojiUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetCustomEmojisUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetEmojisUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetFrequentSmileysUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetSkinToneUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetZomojiUseCase;
import com.zoho.cliq.chatclient.expressions.domain.usecases.UpdateFrequentsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SmileysViewModel_Factory implements Factory<SmileysViewModel> {
  /**
   * Provider references are final and set only in the constructor. Whether a provider hands back a
   * new or a shared use case depends on the binding behind it, not on this class.
   */
  private final Provider<GetEmojisUseCase> getEmojisUseCaseProvider;

  private final Provider<GetZomojiUseCase> getZomojiUseCaseProvider;

  private final Provider<GetAnimatedZomojiUseCase> getAnimatedZomojiUseCaseProvider;

  private final Provider<GetCustomEmojisUseCase> getCustomEmojisUseCaseProvider;

  private final Provider<FetchOrgEmojisUseCase> fetchOrgEmojisUseCaseProvider;

  /**
   * Field names do not always match the use-case type names. Argument position, not naming,
   * decides where each value lands in the view-model constructor.
   */
  private final Provider<GetFrequentSmileysUseCase> frequentSmileysUseCaseProvider;

  private final Provider<GetSkinToneUseCase> skinToneUseCaseProvider;

  private final Provider<UpdateFrequentsUseCase> updateFrequentsUseCaseProvider;

  private final Provider<AddCustomEmojiToCollectionUseCase> addCustomEmojiToCollectionUseCaseProvider;

  private final Provider<CheckForEmojiAvailabilityUseCase> checkForEmojiAvailabilityUseCaseProvider;

  /**
   * Providers are stored without null checks, so a null provider only fails when get calls it.
   */
  public SmileysViewModel_Factory(Provider<GetEmojisUseCase> getEmojisUseCaseProvider,
      Provider<GetZomojiUseCase> getZomojiUseCaseProvider,
      Provider<GetAnimatedZomojiUseCase> getAnimatedZomojiUseCaseProvider,
      Provider<GetCustomEmojisUseCase> getCustomEmojisUseCaseProvider,
      Provider<FetchOrgEmojisUseCase> fetchOrgEmojisUseCaseProvider,
      Provider<GetFrequentSmileysUseCase> frequentSmileysUseCaseProvider,
      Provider<GetSkinToneUseCase> skinToneUseCaseProvider,
      Provider<UpdateFrequentsUseCase> updateFrequentsUseCaseProvider,
      Provider<AddCustomEmojiToCollectionUseCase> addCustomEmojiToCollectionUseCaseProvider,
      Provider<CheckForEmojiAvailabilityUseCase> checkForEmojiAvailabilityUseCaseProvider) {
    this.getEmojisUseCaseProvider = getEmojisUseCaseProvider;
    this.getZomojiUseCaseProvider = getZomojiUseCaseProvider;
    this.getAnimatedZomojiUseCaseProvider = getAnimatedZomojiUseCaseProvider;
    this.getCustomEmojisUseCaseProvider = getCustomEmojisUseCaseProvider;
    this.fetchOrgEmojisUseCaseProvider = fetchOrgEmojisUseCaseProvider;
    this.frequentSmileysUseCaseProvider = frequentSmileysUseCaseProvider;
    this.skinToneUseCaseProvider = skinToneUseCaseProvider;
    this.updateFrequentsUseCaseProvider = updateFrequentsUseCaseProvider;
    this.addCustomEmojiToCollectionUseCaseProvider = addCustomEmojiToCollectionUseCaseProvider;
    this.checkForEmojiAvailabilityUseCaseProvider = checkForEmojiAvailabilityUseCaseProvider;
  }

  @Override
  public SmileysViewModel get() {
    // Providers are called left to right in parameter order, and an exception from any one of them
    // stops creation before the view model exists. Each argument type is distinct, so swapping two
    // arguments would fail to compile rather than pass the wrong use case.
    return newInstance(getEmojisUseCaseProvider.get(), getZomojiUseCaseProvider.get(), getAnimatedZomojiUseCaseProvider.get(), getCustomEmojisUseCaseProvider.get(), fetchOrgEmojisUseCaseProvider.get(), frequentSmileysUseCaseProvider.get(), skinToneUseCaseProvider.get(), updateFrequentsUseCaseProvider.get(), addCustomEmojiToCollectionUseCaseProvider.get(), checkForEmojiAvailabilityUseCaseProvider.get());
  }

  /**
   * Returns a new factory on every call. The key-module factories in this package instead hand out
   * one shared instance.
   */
  public static SmileysViewModel_Factory create(
      Provider<GetEmojisUseCase> getEmojisUseCaseProvider,
      Provider<GetZomojiUseCase> getZomojiUseCaseProvider,
      Provider<GetAnimatedZomojiUseCase> getAnimatedZomojiUseCaseProvider,
      Provider<GetCustomEmojisUseCase> getCustomEmojisUseCaseProvider,
      Provider<FetchOrgEmojisUseCase> fetchOrgEmojisUseCaseProvider,
      Provider<GetFrequentSmileysUseCase> frequentSmileysUseCaseProvider,
      Provider<GetSkinToneUseCase> skinToneUseCaseProvider,
      Provider<UpdateFrequentsUseCase> updateFrequentsUseCaseProvider,
      Provider<AddCustomEmojiToCollectionUseCase> addCustomEmojiToCollectionUseCaseProvider,
      Provider<CheckForEmojiAvailabilityUseCase> checkForEmojiAvailabilityUseCaseProvider) {
    return new SmileysViewModel_Factory(getEmojisUseCaseProvider, getZomojiUseCaseProvider, getAnimatedZomojiUseCaseProvider, getCustomEmojisUseCaseProvider, fetchOrgEmojisUseCaseProvider, frequentSmileysUseCaseProvider, skinToneUseCaseProvider, updateFrequentsUseCaseProvider, addCustomEmojiToCollectionUseCaseProvider, checkForEmojiAvailabilityUseCaseProvider);
  }

  /**
   * Forwards the resolved use cases unchanged and in the same order to the SmileysViewModel
   * constructor. getZomoji and getAnimatedZomoji are the second and third arguments despite their
   * shorter names.
   */
  public static SmileysViewModel newInstance(GetEmojisUseCase getEmojisUseCase,
      GetZomojiUseCase getZomoji, GetAnimatedZomojiUseCase getAnimatedZomoji,
      GetCustomEmojisUseCase getCustomEmojisUseCase, FetchOrgEmojisUseCase fetchOrgEmojisUseCase,
      GetFrequentSmileysUseCase frequentSmileysUseCase, GetSkinToneUseCase skinToneUseCase,
      UpdateFrequentsUseCase updateFrequentsUseCase,
      AddCustomEmojiToCollectionUseCase addCustomEmojiToCollectionUseCase,
      CheckForEmojiAvailabilityUseCase checkForEmojiAvailabilityUseCase) {
    return new SmileysViewModel(getEmojisUseCase, getZomoji, getAnimatedZomoji, getCustomEmojisUseCase, fetchOrgEmojisUseCase, frequentSmileysUseCase, skinToneUseCase, updateFrequentsUseCase, addCustomEmojiToCollectionUseCase, checkForEmojiAvailabilityUseCase);
  }
}
