/*
 * Creates GetMutedChatsUseCase instances for the dependency graph, each backed by a ChatClientRepo
 * resolved from the stored provider at get() time.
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
public final class GetMutedChatsUseCase_Factory implements Factory<GetMutedChatsUseCase> {
  private final Provider<ChatClientRepo> chatHistoryRepoProvider;

  /**
   * Keeps the provider only; the repository is not built when the factory is.
   */
  public GetMutedChatsUseCase_Factory(Provider<ChatClientRepo> chatHistoryRepoProvider) {
    this.chatHistoryRepoProvider = chatHistoryRepoProvider;
  }

  @Override
  public GetMutedChatsUseCase get() {
    return newInstance(chatHistoryRepoProvider.get());
  }

  public static GetMutedChatsUseCase_Factory create(
      Provider<ChatClientRepo> chatHistoryRepoProvider) {
    return new GetMutedChatsUseCase_Factory(chatHistoryRepoProvider);
  }

  /**
   * This static construction path is shared with get(), and callers holding a repository can use
   * it without any provider.
   */
  public static GetMutedChatsUseCase newInstance(ChatClientRepo chatHistoryRepo) {
    return new GetMutedChatsUseCase(chatHistoryRepo);
  }
}
