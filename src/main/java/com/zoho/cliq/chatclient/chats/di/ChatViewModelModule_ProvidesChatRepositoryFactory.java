/*
 * Builds the ChatRepository for Dagger from a calendar event remote data source and a chat tasks
 * remote data source, both drawn from providers on each get. Unlike the other modules in this
 * package, ChatViewModelModule is used as an instance held by the factory rather than through a
 * static INSTANCE, so that object must be supplied to create. The module method does the
 * construction, and a null result is rejected.
 */
package com.zoho.cliq.chatclient.chats.di;

import com.zoho.cliq.chatclient.calendar.data.datasources.remote.CalendarEventRemoteDataSource;
import com.zoho.cliq.chatclient.chats.data.datasources.ChatTasksRemoteDataSource;
import com.zoho.cliq.chatclient.repository.ChatRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class ChatViewModelModule_ProvidesChatRepositoryFactory implements Factory<ChatRepository> {
  /**
   * The module object is kept for the factory's lifetime and used for every get, so any state it
   * holds is shared across built repositories.
   */
  private final ChatViewModelModule module;

  private final Provider<CalendarEventRemoteDataSource> calendarEventRemoteDataSourceProvider;

  private final Provider<ChatTasksRemoteDataSource> chatTasksRemoteDataSourceProvider;

  public ChatViewModelModule_ProvidesChatRepositoryFactory(ChatViewModelModule module,
      Provider<CalendarEventRemoteDataSource> calendarEventRemoteDataSourceProvider,
      Provider<ChatTasksRemoteDataSource> chatTasksRemoteDataSourceProvider) {
    this.module = module;
    this.calendarEventRemoteDataSourceProvider = calendarEventRemoteDataSourceProvider;
    this.chatTasksRemoteDataSourceProvider = chatTasksRemoteDataSourceProvider;
  }

  @Override
  public ChatRepository get() {
    // Dependencies are pulled in argument order, calendar source first, then tasks source, on
    // every call.
    return providesChatRepository(module, calendarEventRemoteDataSourceProvider.get(), chatTasksRemoteDataSourceProvider.get());
  }

  public static ChatViewModelModule_ProvidesChatRepositoryFactory create(
      ChatViewModelModule module,
      Provider<CalendarEventRemoteDataSource> calendarEventRemoteDataSourceProvider,
      Provider<ChatTasksRemoteDataSource> chatTasksRemoteDataSourceProvider) {
    return new ChatViewModelModule_ProvidesChatRepositoryFactory(module, calendarEventRemoteDataSourceProvider, chatTasksRemoteDataSourceProvider);
  }

  /**
   * Static form lets a caller supply the module instance and both data sources directly, without
   * providers.
   */
  public static ChatRepository providesChatRepository(ChatViewModelModule instance,
      CalendarEventRemoteDataSource calendarEventRemoteDataSource,
      ChatTasksRemoteDataSource chatTasksRemoteDataSource) {
    // A null repository from the module throws here, so injected ChatRepository values are never
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providesChatRepository(calendarEventRemoteDataSource, chatTasksRemoteDataSource));
  }
}
