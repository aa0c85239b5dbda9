/*
 * Supplies ChatTasksRepoImpl objects to Dagger by pulling a remote data source from its provider
 * and passing it to the repository constructor. create wraps a provider in a new factory, while
 * newInstance builds a repository from a data source the caller already holds, without going
 * through any provider.
 */
package com.zoho.cliq.chatclient.chats.data;

import com.zoho.cliq.chatclient.chats.data.datasources.ChatTasksRemoteDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatTasksRepoImpl_Factory implements Factory<ChatTasksRepoImpl> {
  private final Provider<ChatTasksRemoteDataSource> chatTasksRemoteDataSourceProvider;

  public ChatTasksRepoImpl_Factory(
      Provider<ChatTasksRemoteDataSource> chatTasksRemoteDataSourceProvider) {
    this.chatTasksRemoteDataSourceProvider = chatTasksRemoteDataSourceProvider;
  }

  @Override
  public ChatTasksRepoImpl get() {
    // Nothing is cached here: each call builds a new repository, and whether the data source
    // inside it is shared depends only on what the provider returns.
    return newInstance(chatTasksRemoteDataSourceProvider.get());
  }

  public static ChatTasksRepoImpl_Factory create(
      Provider<ChatTasksRemoteDataSource> chatTasksRemoteDataSourceProvider) {
    return new ChatTasksRepoImpl_Factory(chatTasksRemoteDataSourceProvider);
  }

  public static ChatTasksRepoImpl newInstance(ChatTasksRemoteDataSource chatTasksRemoteDataSource) {
    return new ChatTasksRepoImpl(chatTasksRemoteDataSource);
  }
}
