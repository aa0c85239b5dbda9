/*
 * Hilt module in the ViewModel component that builds the chat history repository. Hilt supplies
 * the local chat history source, the contact source and the thread query use case, and this method
 * passes them into a ChatHistoryRepoImpl. Because the provider is ViewModelScoped, every injection
 * within one ViewModel gets the same repository, and each new ViewModel gets a fresh one.
 */
package com.zoho.cliq.chatclient.di

import com.zoho.cliq.chatclient.chathistory.domain.ChatHistoryRepository
import com.zoho.cliq.chatclient.chathistory.domain.usecase.QueryThreadChatsUseCase
import com.zoho.cliq.chatclient.contacts.ContactLocalDataSource
import com.zoho.cliq.chatclient.data.ChatHistoryRepoImpl
import com.zoho.cliq.chatclient.data.ChatsHistoryLocalDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped

@Module
@InstallIn(ViewModelComponent::class)
class ChatHistoryViewModelModule {

    @Provides
    @ViewModelScoped
    fun providesChatHistoryRepository(chatsHistoryLocalDataSource: ChatsHistoryLocalDataSource, contactsLocalDataSource: ContactLocalDataSource,queryThreadChatsUseCase: QueryThreadChatsUseCase) : ChatHistoryRepository {
        return ChatHistoryRepoImpl(chatsHistoryLocalDataSource,contactsLocalDataSource,queryThreadChatsUseCase)
    }
}
