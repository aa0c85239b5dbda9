/*
 * Builds GetLatestChatsOfAUserUseCase around a ChatClientRepo. create captures the repository
 * provider, and get() resolves it on each call and delegates construction to newInstance.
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
public final class GetLatestChatsOfAUserUseCase_Factory implements Factory<GetLatestChatsOfAUserUseCase> {
  private final Provider<ChatClientRepo> chatHistoryRepoProvider;

  public GetLatestChatsOfAUserUseCase_Factory(Provider<ChatClientRepo> chatHistoryRepoProvider) {
    this.chatHistoryRepoProvider = chatHistoryRepoProvider;
  }

  @Override
  public GetLatestChatsOfAUserUseCase get() {
    // Nothing is cached here: two get() calls give two use case objects, which share a repository
    // only if its binding is scoped.
    return newInstance(chatHistoryRepoProvider.get());
  }

  public static GetLatestChatsOfAUserUseCase_Factory create(
      Provider<ChatClientRepo> chatHistoryRepoProvider) {
    return new GetLatestChatsOfAUserUseCase_Factory(chatHistoryRepoProvider);
  }

  public static GetLatestChatsOfAUserUseCase newInstance(ChatClientRepo chatHistoryRepo) {
    return new GetLatestChatsOfAUserUseCase(chatHistoryRepo);
  }
}
