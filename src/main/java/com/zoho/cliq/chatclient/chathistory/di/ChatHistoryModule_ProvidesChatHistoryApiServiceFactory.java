/*
 * Turns the ChatHistoryModule provides-method into a Dagger factory. get() resolves a Retrofit
 * instance and hands it to the module's single INSTANCE, which produces the ChatHistoryApiService.
 */
package com.zoho.cliq.chatclient.chathistory.di;

import com.zoho.cliq.chatclient.chathistory.data.service.ChatHistoryApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatHistoryModule_ProvidesChatHistoryApiServiceFactory implements Factory<ChatHistoryApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public ChatHistoryModule_ProvidesChatHistoryApiServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatHistoryApiService get() {
    return providesChatHistoryApiService(retrofitProvider.get());
  }

  public static ChatHistoryModule_ProvidesChatHistoryApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ChatHistoryModule_ProvidesChatHistoryApiServiceFactory(retrofitProvider);
  }

  public static ChatHistoryApiService providesChatHistoryApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null service never reaches the remote data source that depends on it.
    return Preconditions.checkNotNullFromProvides(ChatHistoryModule.INSTANCE.providesChatHistoryApiService(retrofit));
  }
}
