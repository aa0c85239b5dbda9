/*
 * Builds ChatViewModel for Dagger/Hilt from a ChatRepository provider and a GetDraftedChatsUseCase
 * provider. Both are resolved on every get() and passed to newInstance(), the single place calling
 * the constructor. create() only wraps the providers.
 */
package com.zoho.chat.chats.ui.viewmodels;

import com.zoho.cliq.chatclient.chathistory.domain.usecase.GetDraftedChatsUseCase;
import com.zoho.cliq.chatclient.repository.ChatRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<GetDraftedChatsUseCase> getDraftedChatsUseCaseProvider;

  public ChatViewModel_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<GetDraftedChatsUseCase> getDraftedChatsUseCaseProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.getDraftedChatsUseCaseProvider = getDraftedChatsUseCaseProvider;
  }

  @Override
  public ChatViewModel get() {
    // The repository is resolved before the use case. If either provider throws, no view model is
    // created.
    return newInstance(chatRepositoryProvider.get(), getDraftedChatsUseCaseProvider.get());
  }

  public static ChatViewModel_Factory create(Provider<ChatRepository> chatRepositoryProvider,
      Provider<GetDraftedChatsUseCase> getDraftedChatsUseCaseProvider) {
    return new ChatViewModel_Factory(chatRepositoryProvider, getDraftedChatsUseCaseProvider);
  }

  /**
   * The parameter order must match ChatViewModel's constructor. The two types differ, so a swapped
   * argument fails to compile.
   */
  public static ChatViewModel newInstance(ChatRepository chatRepository,
      GetDraftedChatsUseCase getDraftedChatsUseCase) {
    return new ChatViewModel(chatRepository, getDraftedChatsUseCase);
  }
}
