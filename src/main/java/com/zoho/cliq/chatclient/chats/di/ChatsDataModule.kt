/*
 * Creates the Retrofit ChatService used by the chat data sources from the app's shared Retrofit
 * instance.
 */
package com.zoho.cliq.chatclient.chats.di

import com.zoho.cliq.chatclient.chats.service.ChatService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ChatsDataModule {

    @Provides
    fun providesChatService(
        retrofit: Retrofit
    ): ChatService {
        // Unscoped, so each injection calls retrofit.create and gets a new proxy instance.
        return retrofit.create(ChatService::class.java)
    }
}
