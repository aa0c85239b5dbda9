/*
 * Produces GetChatHistoryWithRawQueryUseCase instances for Dagger, each holding a ChatClientRepo
 * obtained from the injected provider. newInstance is the single place the constructor is called,
 * shared by get() and by callers that already hold a repository.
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
public final class GetChatHistoryWithRawQueryUseCase_Factory implements Factory<GetChatHistoryWithRawQueryUseCase> {
  private final Provider<ChatClientRepo> chatHistoryRepoProvider;

  public GetChatHistoryWithRawQueryUseCase_Factory(
      Provider<ChatClientRepo> chatHistoryRepoProvider) {
    // Only the provider is kept; no repository is requested until get() runs.
    this.chatHistoryRepoProvider = chatHistoryRepoProvider;
  }

  @Override
  public GetChatHistoryWithRawQueryUseCase get() {
    return newInstance(chatHistoryRepoProvider.get());
  }

  public static GetChatHistoryWithRawQueryUseCase_Factory create(
      Provider<ChatClientRepo> chatHistoryRepoProvider) {
    return new GetChatHistoryWithRawQueryUseCase_Factory(chatHistoryRepoProvider);
  }

  public static GetChatHistoryWithRawQueryUseCase newInstance(ChatClientRepo chatHistoryRepo) {
    return new GetChatHistoryWithRawQueryUseCase(chatHistoryRepo);
  }
}
