/*
 * Supplies FindChatsUseCase objects wired to a ChatClientRepo. create keeps the provider, and each
 * get() call asks it for a repository before constructing a new use case.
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
public final class FindChatsUseCase_Factory implements Factory<FindChatsUseCase> {
  private final Provider<ChatClientRepo> chatHistoryRepoProvider;

  public FindChatsUseCase_Factory(Provider<ChatClientRepo> chatHistoryRepoProvider) {
    this.chatHistoryRepoProvider = chatHistoryRepoProvider;
  }

  @Override
  public FindChatsUseCase get() {
    // A fresh use case object is made on every call, even if the provider returns the same
    // repository each time.
    return newInstance(chatHistoryRepoProvider.get());
  }

  public static FindChatsUseCase_Factory create(Provider<ChatClientRepo> chatHistoryRepoProvider) {
    return new FindChatsUseCase_Factory(chatHistoryRepoProvider);
  }

  public static FindChatsUseCase newInstance(ChatClientRepo chatHistoryRepo) {
    return new FindChatsUseCase(chatHistoryRepo);
  }
}
