/*
 * Creates GetDraftedChatsUseCase objects backed by a ChatClientRepo. The factory holds only the
 * repository provider and defers building anything until get() is called.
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
public final class GetDraftedChatsUseCase_Factory implements Factory<GetDraftedChatsUseCase> {
  private final Provider<ChatClientRepo> chatHistoryRepoProvider;

  public GetDraftedChatsUseCase_Factory(Provider<ChatClientRepo> chatHistoryRepoProvider) {
    this.chatHistoryRepoProvider = chatHistoryRepoProvider;
  }

  @Override
  public GetDraftedChatsUseCase get() {
    // Each call yields a new use case, passing through newInstance so that direct and
    // provider-based construction share one code path.
    return newInstance(chatHistoryRepoProvider.get());
  }

  public static GetDraftedChatsUseCase_Factory create(
      Provider<ChatClientRepo> chatHistoryRepoProvider) {
    return new GetDraftedChatsUseCase_Factory(chatHistoryRepoProvider);
  }

  public static GetDraftedChatsUseCase newInstance(ChatClientRepo chatHistoryRepo) {
    return new GetDraftedChatsUseCase(chatHistoryRepo);
  }
}
