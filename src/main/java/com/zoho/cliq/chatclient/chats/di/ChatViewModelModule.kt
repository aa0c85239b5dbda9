/*
 * Supplies ChatRepository to ViewModels, built from the calendar event and chat task remote data
 * sources.
 */
package com.zoho.cliq.chatclient.chats.di

import com.zoho.cliq.chatclient.calendar.data.datasources.remote.CalendarEventRemoteDataSource
import com.zoho.cliq.chatclient.chats.data.datasources.ChatTasksRemoteDataSource
import com.zoho.cliq.chatclient.repository.ChatRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped

@Module
@InstallIn(ViewModelComponent::class)
class ChatViewModelModule {

    /**
     * Scoped per ViewModel, so all injections in one ViewModel share a repository. Its chat task
     * data source is a separate instance from the one inside ChatTasksRepoImpl, because that
     * binding is unscoped.
     */
    @Provides
    @ViewModelScoped
    fun providesChatRepository(
        calendarEventRemoteDataSource: CalendarEventRemoteDataSource,
        chatTasksRemoteDataSource: ChatTasksRemoteDataSource
    ): ChatRepository {
        return ChatRepository(calendarEventRemoteDataSource, chatTasksRemoteDataSource)
    }
}
