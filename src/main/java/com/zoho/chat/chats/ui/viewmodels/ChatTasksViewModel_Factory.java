/*
 * Builds ChatTasksViewModel for Dagger/Hilt from one MarkAsReadUseCase provider. The provider is
 * resolved afresh on each get() and passed to newInstance(), the only place the constructor is
 * called. create() wraps a provider without resolving it.
 */
package com.zoho.chat.chats.ui.viewmodels;

import com.zoho.cliq.chatclient.chats.domain.MarkAsReadUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatTasksViewModel_Factory implements Factory<ChatTasksViewModel> {
  private final Provider<MarkAsReadUseCase> markAsReadUseCaseProvider;

  public ChatTasksViewModel_Factory(Provider<MarkAsReadUseCase> markAsReadUseCaseProvider) {
    this.markAsReadUseCaseProvider = markAsReadUseCaseProvider;
  }

  @Override
  public ChatTasksViewModel get() {
    // The provider is asked again on every call, so whether view models share the use case depends
    // on that provider's scope.
    return newInstance(markAsReadUseCaseProvider.get());
  }

  public static ChatTasksViewModel_Factory create(
      Provider<MarkAsReadUseCase> markAsReadUseCaseProvider) {
    return new ChatTasksViewModel_Factory(markAsReadUseCaseProvider);
  }

  public static ChatTasksViewModel newInstance(MarkAsReadUseCase markAsReadUseCase) {
    return new ChatTasksViewModel(markAsReadUseCase);
  }
}
