/*
 * Wires the chat tasks stack for ViewModels: the remote data source built on ChatService, wrapped
 * in ChatTasksRepoImpl behind the ChatTasksRepository interface.
 */
package com.zoho.cliq.chatclient.chats.di

import com.zoho.cliq.chatclient.chats.data.ChatTasksRepoImpl
import com.zoho.cliq.chatclient.chats.data.datasources.ChatTasksRemoteDataSource
import com.zoho.cliq.chatclient.chats.domain.ChatTasksRepository
import com.zoho.cliq.chatclient.chats.service.ChatService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped

@Module
@InstallIn(ViewModelComponent::class)
object ChatTasksRepositoryModule {

    /**
     * Unscoped, so each injection gets a new data source, while the repository below holds one per
     * ViewModel.
     */
    @Provides
    fun providesChatTaskRemoteDataSource(
        chatService: ChatService
    ): ChatTasksRemoteDataSource {
        return ChatTasksRemoteDataSource(chatService)
    }

    /**
     * One repository instance is shared within a single ViewModel's component.
     */
    @Provides
    @ViewModelScoped
    fun providesChatTasksRepo(
        chatTasksRemoteDataSource: ChatTasksRemoteDataSource
    ): ChatTasksRepository {
        return ChatTasksRepoImpl(chatTasksRemoteDataSource)
    }
}
