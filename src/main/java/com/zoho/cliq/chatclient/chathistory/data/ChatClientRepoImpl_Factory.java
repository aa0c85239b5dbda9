/*
 * Builds ChatClientRepoImpl instances for Dagger by pairing a remote and a local chat-history data
 * source. Two paths reach the same constructor: get() resolves both dependencies from providers,
 * while the static newInstance takes them directly, and create only wraps the providers.
 */
package com.zoho.cliq.chatclient.chathistory.data;

import com.zoho.cliq.chatclient.chathistory.data.datasource.ChatHistoryLocalDataSource;
import com.zoho.cliq.chatclient.chathistory.data.datasource.ChatHistoryRemoteDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatClientRepoImpl_Factory implements Factory<ChatClientRepoImpl> {
  private final Provider<ChatHistoryRemoteDataSource> remoteDataSourceProvider;

  private final Provider<ChatHistoryLocalDataSource> localDataSourceProvider;

  public ChatClientRepoImpl_Factory(
      Provider<ChatHistoryRemoteDataSource> remoteDataSourceProvider,
      Provider<ChatHistoryLocalDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ChatClientRepoImpl get() {
    // The remote source is resolved before the local one, and each call asks the providers again,
    // so whether the sources are shared depends on their bindings, not on this factory.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  /**
   * Stores the providers without calling them, so no data source is built until get() runs.
   */
  public static ChatClientRepoImpl_Factory create(
      Provider<ChatHistoryRemoteDataSource> remoteDataSourceProvider,
      Provider<ChatHistoryLocalDataSource> localDataSourceProvider) {
    return new ChatClientRepoImpl_Factory(remoteDataSourceProvider, localDataSourceProvider);
  }

  public static ChatClientRepoImpl newInstance(ChatHistoryRemoteDataSource remoteDataSource,
      ChatHistoryLocalDataSource localDataSource) {
    return new ChatClientRepoImpl(remoteDataSource, localDataSource);
  }
}
