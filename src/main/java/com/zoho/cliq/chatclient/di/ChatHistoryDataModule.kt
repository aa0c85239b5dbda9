/*
 * Hilt module in the singleton component that hands every injection point in that component one
 * shared ChatsHistoryLocalDataSource, built with its no-argument constructor.
 */
package com.zoho.cliq.chatclient.di

import com.zoho.cliq.chatclient.data.ChatsHistoryLocalDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ChatHistoryDataModule {
    @Singleton
    @Provides
    fun providesChatHistoryLocalDataSource():ChatsHistoryLocalDataSource {
        return ChatsHistoryLocalDataSource()
    }

}
