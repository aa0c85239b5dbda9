/*
 * A Dagger factory that builds MarkAsReadUseCase from a ChatTasksRepoImpl supplied by a provider.
 */
package com.zoho.cliq.chatclient.chats.domain;

import com.zoho.cliq.chatclient.chats.data.ChatTasksRepoImpl;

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
    "KotlinInternalInJava"
})
public final class MarkAsReadUseCase_Factory implements Factory<MarkAsReadUseCase> {
  private final Provider<ChatTasksRepoImpl> chatTasksRepositoryProvider;

  public MarkAsReadUseCase_Factory(Provider<ChatTasksRepoImpl> chatTasksRepositoryProvider) {
    this.chatTasksRepositoryProvider = chatTasksRepositoryProvider;
  }

  @Override
  public MarkAsReadUseCase get() {
    // Calls the provider on every get, so whether use cases share one repository depends on the
    // provider's scope.
    return newInstance(chatTasksRepositoryProvider.get());
  }

  public static MarkAsReadUseCase_Factory create(
      Provider<ChatTasksRepoImpl> chatTasksRepositoryProvider) {
    return new MarkAsReadUseCase_Factory(chatTasksRepositoryProvider);
  }

  // Builds the use case directly from an existing repository, without going through a provider.
  public static MarkAsReadUseCase newInstance(ChatTasksRepoImpl chatTasksRepository) {
    return new MarkAsReadUseCase(chatTasksRepository);
  }
}
