/*
 * Supplies GetFailedMessageChIdsUseCase for injection by resolving a ChatClientRepo from a
 * provider and handing it to the use case's constructor through newInstance.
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
public final class GetFailedMessageChIdsUseCase_Factory implements Factory<GetFailedMessageChIdsUseCase> {
  private final Provider<ChatClientRepo> chatHistoryRepoProvider;

  /**
   * The provider is stored unresolved, so creating this factory does not build the repository.
   */
  public GetFailedMessageChIdsUseCase_Factory(Provider<ChatClientRepo> chatHistoryRepoProvider) {
    this.chatHistoryRepoProvider = chatHistoryRepoProvider;
  }

  @Override
  public GetFailedMessageChIdsUseCase get() {
    return newInstance(chatHistoryRepoProvider.get());
  }

  public static GetFailedMessageChIdsUseCase_Factory create(
      Provider<ChatClientRepo> chatHistoryRepoProvider) {
    return new GetFailedMessageChIdsUseCase_Factory(chatHistoryRepoProvider);
  }

  /**
   * Also callable directly with an existing repository, skipping the provider.
   */
  public static GetFailedMessageChIdsUseCase newInstance(ChatClientRepo chatHistoryRepo) {
    return new GetFailedMessageChIdsUseCase(chatHistoryRepo);
  }
}
