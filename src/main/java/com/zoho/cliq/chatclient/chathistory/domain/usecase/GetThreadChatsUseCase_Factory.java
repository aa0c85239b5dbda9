/*
 * Produces GetThreadChatsUseCase objects through Dagger's Factory interface. get() fetches a
 * ChatClientRepo from the stored provider and passes it to newInstance, which calls the use case
 * constructor. The static create is the usual way to obtain the factory from a provider.
 */
package com.zoho.cliq.chatclient.chathistory.domain.usecase;

import com.zoho.cliq.chatclient.chathistory.domain.ChatClientRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GetThreadChatsUseCase_Factory implements Factory<GetThreadChatsUseCase> {
  private final Provider<ChatClientRepo> chatHistoryRepoProvider;

  public GetThreadChatsUseCase_Factory(Provider<ChatClientRepo> chatHistoryRepoProvider) {
    this.chatHistoryRepoProvider = chatHistoryRepoProvider;
  }

  @Override
  public GetThreadChatsUseCase get() {
    // The provider is queried on each call, and no result is held, so callers get a fresh use case
    // each time.
    return newInstance(chatHistoryRepoProvider.get());
  }

  public static GetThreadChatsUseCase_Factory create(
      Provider<ChatClientRepo> chatHistoryRepoProvider) {
    return new GetThreadChatsUseCase_Factory(chatHistoryRepoProvider);
  }

  public static GetThreadChatsUseCase newInstance(ChatClientRepo chatHistoryRepo) {
    return new GetThreadChatsUseCase(chatHistoryRepo);
  }
}
