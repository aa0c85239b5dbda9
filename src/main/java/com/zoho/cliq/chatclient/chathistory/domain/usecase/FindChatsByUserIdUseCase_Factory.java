/*
 * Builds FindChatsByUserIdUseCase from the ChatClientRepo abstraction rather than a concrete
 * class, so the repository binding decides what the use case talks to. get() resolves the
 * repository and passes it to newInstance.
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
public final class FindChatsByUserIdUseCase_Factory implements Factory<FindChatsByUserIdUseCase> {
  private final Provider<ChatClientRepo> chatHistoryRepoProvider;

  public FindChatsByUserIdUseCase_Factory(Provider<ChatClientRepo> chatHistoryRepoProvider) {
    this.chatHistoryRepoProvider = chatHistoryRepoProvider;
  }

  @Override
  public FindChatsByUserIdUseCase get() {
    return newInstance(chatHistoryRepoProvider.get());
  }

  public static FindChatsByUserIdUseCase_Factory create(
      Provider<ChatClientRepo> chatHistoryRepoProvider) {
    return new FindChatsByUserIdUseCase_Factory(chatHistoryRepoProvider);
  }

  /**
   * This is the direct construction path, usable without any provider when a repository is already
   * available; get() also routes through it.
   */
  public static FindChatsByUserIdUseCase newInstance(ChatClientRepo chatHistoryRepo) {
    return new FindChatsByUserIdUseCase(chatHistoryRepo);
  }
}
