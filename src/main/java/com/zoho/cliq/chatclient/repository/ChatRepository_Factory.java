/*
 * Builds a ChatRepository for dependency injection. It pulls one calendar-event remote source and
 * one chat-tasks remote source from their Providers each time get() is called. The static create
 * and newInstance methods let a caller either wrap Providers or pass the sources directly.
 */
package com.zoho.cliq.chatclient.repository;

import com.zoho.cliq.chatclient.calendar.data.datasources.remote.CalendarEventRemoteDataSource;
import com.zoho.cliq.chatclient.chats.data.datasources.ChatTasksRemoteDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatRepository_Factory implements Factory<ChatRepository> {
  private final Provider<CalendarEventRemoteDataSource> calendarEventRemoteDataSourceProvider;

  private final Provider<ChatTasksRemoteDataSource> chatTasksRemoteDataSourceProvider;

  public ChatRepository_Factory(
      Provider<CalendarEventRemoteDataSource> calendarEventRemoteDataSourceProvider,
      Provider<ChatTasksRemoteDataSource> chatTasksRemoteDataSourceProvider) {
    this.calendarEventRemoteDataSourceProvider = calendarEventRemoteDataSourceProvider;
    this.chatTasksRemoteDataSourceProvider = chatTasksRemoteDataSourceProvider;
  }

  @Override
  public ChatRepository get() {
    // Both providers are queried on every call, so any reuse of instances depends on how those
    // providers are scoped.
    return newInstance(calendarEventRemoteDataSourceProvider.get(), chatTasksRemoteDataSourceProvider.get());
  }

  public static ChatRepository_Factory create(
      Provider<CalendarEventRemoteDataSource> calendarEventRemoteDataSourceProvider,
      Provider<ChatTasksRemoteDataSource> chatTasksRemoteDataSourceProvider) {
    return new ChatRepository_Factory(calendarEventRemoteDataSourceProvider, chatTasksRemoteDataSourceProvider);
  }

  /**
   * Builds the repository from sources that are already resolved, bypassing the Providers.
   */
  public static ChatRepository newInstance(
      CalendarEventRemoteDataSource calendarEventRemoteDataSource,
      ChatTasksRemoteDataSource chatTasksRemoteDataSource) {
    return new ChatRepository(calendarEventRemoteDataSource, chatTasksRemoteDataSource);
  }
}
