/*
 * Wires GetChatsByChIdsUseCase to a ChatClientRepo: create stores a provider, get() resolves the
 * repository, and newInstance builds the use case around it.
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
public final class GetChatsByChIdsUseCase_Factory implements Factory<GetChatsByChIdsUseCase> {
  private final Provider<ChatClientRepo> chatHistoryRepoProvider;

  public GetChatsByChIdsUseCase_Factory(Provider<ChatClientRepo> chatHistoryRepoProvider) {
    this.chatHistoryRepoProvider = chatHistoryRepoProvider;
  }

  @Override
  public GetChatsByChIdsUseCase get() {
    // The repository lookup happens on every call, so its lifetime follows the binding scope of
    // ChatClientRepo rather than this factory.
    return newInstance(chatHistoryRepoProvider.get());
  }

  public static GetChatsByChIdsUseCase_Factory create(
      Provider<ChatClientRepo> chatHistoryRepoProvider) {
    return new GetChatsByChIdsUseCase_Factory(chatHistoryRepoProvider);
  }

  /**
   * Bypasses providers entirely; the caller supplies the repository.
   */
  public static GetChatsByChIdsUseCase newInstance(ChatClientRepo chatHistoryRepo) {
    return new GetChatsByChIdsUseCase(chatHistoryRepo);
  }
}
