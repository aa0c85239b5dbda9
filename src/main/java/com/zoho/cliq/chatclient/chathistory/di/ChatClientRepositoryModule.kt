/*
 * Binds the repository interface to its implementation for Hilt, so view models that ask for
 * ChatClientRepo receive ChatClientRepoImpl.
 */
package com.zoho.cliq.chatclient.chathistory.di

import com.zoho.cliq.chatclient.chathistory.data.ChatClientRepoImpl
import com.zoho.cliq.chatclient.chathistory.domain.ChatClientRepo
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped

@Module
@InstallIn(ViewModelComponent::class)
abstract class ChatClientRepositoryModule {

    /**
     * One instance is shared within each view model's scope.
     */
    @Binds
    @ViewModelScoped
    abstract fun bindChatClientRepo(chatHistoryRepo: ChatClientRepoImpl) : ChatClientRepo

}
