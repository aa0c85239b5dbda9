/*
 * Builds ChatSearchHistoryRepoImpl objects for Dagger. Each get() takes a data source from the
 * provider and passes it through newInstance to the repository constructor.
 */
package com.zoho.cliq.chatclient.chatsearchhistory.data;

import com.zoho.cliq.chatclient.chatsearchhistory.data.datasource.ChatSearchHistoryLocalDataSource;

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
    "rawtypes"
})
public final class ChatSearchHistoryRepoImpl_Factory implements Factory<ChatSearchHistoryRepoImpl> {
  private final Provider<ChatSearchHistoryLocalDataSource> localDataSourceProvider;

  public ChatSearchHistoryRepoImpl_Factory(
      Provider<ChatSearchHistoryLocalDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ChatSearchHistoryRepoImpl get() {
    // No caching happens here: every call asks the provider again and builds a new repository, so
    // any sharing depends on the provider's scope.
    return newInstance(localDataSourceProvider.get());
  }

  public static ChatSearchHistoryRepoImpl_Factory create(
      Provider<ChatSearchHistoryLocalDataSource> localDataSourceProvider) {
    return new ChatSearchHistoryRepoImpl_Factory(localDataSourceProvider);
  }

  // Static, so callers that already have a data source can build the repository without a
  // provider.
  public static ChatSearchHistoryRepoImpl newInstance(
      ChatSearchHistoryLocalDataSource localDataSource) {
    return new ChatSearchHistoryRepoImpl(localDataSource);
  }
}
