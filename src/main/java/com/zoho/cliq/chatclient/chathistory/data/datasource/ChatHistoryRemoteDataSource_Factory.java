/*
 * Creates ChatHistoryRemoteDataSource around a ChatHistoryApiService. create stores the service
 * provider, get() resolves it, and newInstance calls the constructor, which callers can also use
 * directly when a service is already at hand.
 */
package com.zoho.cliq.chatclient.chathistory.data.datasource;

import com.zoho.cliq.chatclient.chathistory.data.service.ChatHistoryApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatHistoryRemoteDataSource_Factory implements Factory<ChatHistoryRemoteDataSource> {
  private final Provider<ChatHistoryApiService> chatHistoryApiServiceProvider;

  public ChatHistoryRemoteDataSource_Factory(
      Provider<ChatHistoryApiService> chatHistoryApiServiceProvider) {
    this.chatHistoryApiServiceProvider = chatHistoryApiServiceProvider;
  }

  @Override
  public ChatHistoryRemoteDataSource get() {
    // The service is fetched from the provider on each call, so every returned data source wraps
    // whatever instance that binding hands out.
    return newInstance(chatHistoryApiServiceProvider.get());
  }

  public static ChatHistoryRemoteDataSource_Factory create(
      Provider<ChatHistoryApiService> chatHistoryApiServiceProvider) {
    return new ChatHistoryRemoteDataSource_Factory(chatHistoryApiServiceProvider);
  }

  public static ChatHistoryRemoteDataSource newInstance(
      ChatHistoryApiService chatHistoryApiService) {
    return new ChatHistoryRemoteDataSource(chatHistoryApiService);
  }
}
