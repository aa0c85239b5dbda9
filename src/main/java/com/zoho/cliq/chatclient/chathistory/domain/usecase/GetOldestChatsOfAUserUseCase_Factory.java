/*
 * Supplies GetOldestChatsOfAUserUseCase objects to Dagger from a Provider of ChatClientRepo. Each
 * get() asks the provider for a repository and hands it to newInstance, which calls the use case
 * constructor. The static create wraps a provider in a new factory, and newInstance can be called
 * directly when a repository is already at hand.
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
public final class GetOldestChatsOfAUserUseCase_Factory implements Factory<GetOldestChatsOfAUserUseCase> {
  private final Provider<ChatClientRepo> chatHistoryRepoProvider;

  public GetOldestChatsOfAUserUseCase_Factory(Provider<ChatClientRepo> chatHistoryRepoProvider) {
    this.chatHistoryRepoProvider = chatHistoryRepoProvider;
  }

  @Override
  public GetOldestChatsOfAUserUseCase get() {
    // No instance is kept here, so every call builds a new use case around whatever repository the
    // provider returns at that moment.
    return newInstance(chatHistoryRepoProvider.get());
  }

  public static GetOldestChatsOfAUserUseCase_Factory create(
      Provider<ChatClientRepo> chatHistoryRepoProvider) {
    return new GetOldestChatsOfAUserUseCase_Factory(chatHistoryRepoProvider);
  }

  public static GetOldestChatsOfAUserUseCase newInstance(ChatClientRepo chatHistoryRepo) {
    return new GetOldestChatsOfAUserUseCase(chatHistoryRepo);
  }
}
