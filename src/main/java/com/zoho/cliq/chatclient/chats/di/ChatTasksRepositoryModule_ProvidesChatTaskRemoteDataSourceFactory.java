/*
 * Provides ChatTasksRemoteDataSource through ChatTasksRepositoryModule rather than through the
 * data source constructor. On each get it obtains a ChatService from its provider, passes it to
 * the module's method, and refuses a null result.
 */
package com.zoho.cliq.chatclient.chats.di;

import com.zoho.cliq.chatclient.chats.data.datasources.ChatTasksRemoteDataSource;
import com.zoho.cliq.chatclient.chats.service.ChatService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatTasksRepositoryModule_ProvidesChatTaskRemoteDataSourceFactory implements Factory<ChatTasksRemoteDataSource> {
  private final Provider<ChatService> chatServiceProvider;

  public ChatTasksRepositoryModule_ProvidesChatTaskRemoteDataSourceFactory(
      Provider<ChatService> chatServiceProvider) {
    this.chatServiceProvider = chatServiceProvider;
  }

  @Override
  public ChatTasksRemoteDataSource get() {
    // The ChatService is fetched again on every call; any reuse of the service depends on its
    // provider.
    return providesChatTaskRemoteDataSource(chatServiceProvider.get());
  }

  public static ChatTasksRepositoryModule_ProvidesChatTaskRemoteDataSourceFactory create(
      Provider<ChatService> chatServiceProvider) {
    return new ChatTasksRepositoryModule_ProvidesChatTaskRemoteDataSourceFactory(chatServiceProvider);
  }

  public static ChatTasksRemoteDataSource providesChatTaskRemoteDataSource(ChatService chatService) {
    // Construction is left to the module, which may differ from calling the constructor directly;
    // a null result throws here.
    return Preconditions.checkNotNullFromProvides(ChatTasksRepositoryModule.INSTANCE.providesChatTaskRemoteDataSource(chatService));
  }
}
