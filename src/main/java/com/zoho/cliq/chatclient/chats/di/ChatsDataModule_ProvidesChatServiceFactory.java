/*
 * Supplies ChatService to Dagger by taking a Retrofit instance from its provider and asking
 * ChatsDataModule to produce the service from it. The service is rebuilt on every get, and a null
 * result from the module is rejected.
 */
package com.zoho.cliq.chatclient.chats.di;

import com.zoho.cliq.chatclient.chats.service.ChatService;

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
public final class ChatsDataModule_ProvidesChatServiceFactory implements Factory<ChatService> {
  private final Provider<Retrofit> retrofitProvider;

  public ChatsDataModule_ProvidesChatServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatService get() {
    // Retrofit is requested from its provider on each call; whether that instance is shared
    // depends on its own binding.
    return providesChatService(retrofitProvider.get());
  }

  public static ChatsDataModule_ProvidesChatServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ChatsDataModule_ProvidesChatServiceFactory(retrofitProvider);
  }

  public static ChatService providesChatService(Retrofit retrofit) {
    // checkNotNullFromProvides turns a null service into an immediate exception.
    return Preconditions.checkNotNullFromProvides(ChatsDataModule.INSTANCE.providesChatService(retrofit));
  }
}
