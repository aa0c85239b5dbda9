/*
 * Supplies the chat history network service to Hilt by having the app-wide Retrofit instance
 * generate it.
 */
package com.zoho.cliq.chatclient.chathistory.di

import com.zoho.cliq.chatclient.chathistory.data.service.ChatHistoryApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ChatHistoryModule {

    /**
     * This is not scoped, so each injection calls retrofit.create again.
     */
    @Provides
    fun providesChatHistoryApiService(retrofit: Retrofit) = retrofit.create(
        ChatHistoryApiService::class.java)
}
