/*
 * Supplies ChatTasksRemoteDataSource objects to Dagger by asking its provider for a ChatService
 * and handing that to the data source constructor. create builds the factory from a provider, and
 * newInstance constructs directly from a service the caller already holds.
 */
package com.zoho.cliq.chatclient.chats.data.datasources;

import com.zoho.cliq.chatclient.chats.service.ChatService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatTasksRemoteDataSource_Factory implements Factory<ChatTasksRemoteDataSource> {
  private final Provider<ChatService> chatServiceProvider;

  public ChatTasksRemoteDataSource_Factory(Provider<ChatService> chatServiceProvider) {
    this.chatServiceProvider = chatServiceProvider;
  }

  @Override
  public ChatTasksRemoteDataSource get() {
    // A fresh data source is constructed on every call; only the service instance may be reused,
    // depending on its provider.
    return newInstance(chatServiceProvider.get());
  }

  public static ChatTasksRemoteDataSource_Factory create(
      Provider<ChatService> chatServiceProvider) {
    return new ChatTasksRemoteDataSource_Factory(chatServiceProvider);
  }

  public static ChatTasksRemoteDataSource newInstance(ChatService chatService) {
    return new ChatTasksRemoteDataSource(chatService);
  }
}
