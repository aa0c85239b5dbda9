/*
 * Provides GetLatestChatsUseCase objects wired to the ChatClientRepo interface, leaving the choice
 * of repository implementation to whatever binding the graph supplies.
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
public final class GetLatestChatsUseCase_Factory implements Factory<GetLatestChatsUseCase> {
  private final Provider<ChatClientRepo> chatHistoryRepoProvider;

  public GetLatestChatsUseCase_Factory(Provider<ChatClientRepo> chatHistoryRepoProvider) {
    this.chatHistoryRepoProvider = chatHistoryRepoProvider;
  }

  @Override
  public GetLatestChatsUseCase get() {
    // The repository is requested from the provider on every call, then passed to newInstance, the
    // one place in this factory where the constructor is invoked.
    return newInstance(chatHistoryRepoProvider.get());
  }

  public static GetLatestChatsUseCase_Factory create(
      Provider<ChatClientRepo> chatHistoryRepoProvider) {
    return new GetLatestChatsUseCase_Factory(chatHistoryRepoProvider);
  }

  public static GetLatestChatsUseCase newInstance(ChatClientRepo chatHistoryRepo) {
    return new GetLatestChatsUseCase(chatHistoryRepo);
  }
}
