/*
 * Binds the ChatTasksRepository interface for Dagger by drawing a remote data source from its
 * provider and asking ChatTasksRepositoryModule to build the repository. Callers therefore depend
 * on the interface type, and the module picks the concrete implementation. A null result is
 * rejected.
 */
package com.zoho.cliq.chatclient.chats.di;

import com.zoho.cliq.chatclient.chats.data.datasources.ChatTasksRemoteDataSource;
import com.zoho.cliq.chatclient.chats.domain.ChatTasksRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The recorded scope ties the binding to a Hilt ViewModel scope; this factory itself still builds
 * a new repository on each get.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class ChatTasksRepositoryModule_ProvidesChatTasksRepoFactory implements Factory<ChatTasksRepository> {
  private final Provider<ChatTasksRemoteDataSource> chatTasksRemoteDataSourceProvider;

  public ChatTasksRepositoryModule_ProvidesChatTasksRepoFactory(
      Provider<ChatTasksRemoteDataSource> chatTasksRemoteDataSourceProvider) {
    this.chatTasksRemoteDataSourceProvider = chatTasksRemoteDataSourceProvider;
  }

  @Override
  public ChatTasksRepository get() {
    // The data source is requested first so the module method receives a ready dependency.
    return providesChatTasksRepo(chatTasksRemoteDataSourceProvider.get());
  }

  public static ChatTasksRepositoryModule_ProvidesChatTasksRepoFactory create(
      Provider<ChatTasksRemoteDataSource> chatTasksRemoteDataSourceProvider) {
    return new ChatTasksRepositoryModule_ProvidesChatTasksRepoFactory(chatTasksRemoteDataSourceProvider);
  }

  public static ChatTasksRepository providesChatTasksRepo(
      ChatTasksRemoteDataSource chatTasksRemoteDataSource) {
    // Returns the interface type; a null from the module throws instead of reaching the ViewModel.
    return Preconditions.checkNotNullFromProvides(ChatTasksRepositoryModule.INSTANCE.providesChatTasksRepo(chatTasksRemoteDataSource));
  }
}
