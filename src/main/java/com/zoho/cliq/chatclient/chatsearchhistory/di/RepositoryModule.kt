/*
 * Hilt module that binds ChatSearchHistoryRepo to ChatSearchHistoryRepoImpl within the ViewModel
 * component.
 */
package com.zoho.cliq.chatclient.chatsearchhistory.di

import com.zoho.cliq.chatclient.chatsearchhistory.data.ChatSearchHistoryRepoImpl
import com.zoho.cliq.chatclient.chatsearchhistory.domain.ChatSearchHistoryRepo
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped

@Module
@InstallIn(ViewModelComponent::class)
abstract class RepositoryModule {

    @Binds
    @ViewModelScoped
    abstract fun bindChatSearchHistoryRepo(
       chatHistoryRepo: ChatSearchHistoryRepoImpl
    ): ChatSearchHistoryRepo
}
