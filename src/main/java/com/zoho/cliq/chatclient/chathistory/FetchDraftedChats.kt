/*
 * Fetches drafted chats for a user. It builds a fresh repository from the Retrofit chat history
 * service and a local data source on the app context, then delegates the fetch to it.
 */
package com.zoho.cliq.chatclient.chathistory

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.data.ChatClientRepoImpl
import com.zoho.cliq.chatclient.chathistory.data.datasource.ChatHistoryLocalDataSource
import com.zoho.cliq.chatclient.chathistory.data.datasource.ChatHistoryRemoteDataSource
import com.zoho.cliq.chatclient.chathistory.domain.ChatClientRepo
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder

suspend fun fetchDrafts(
    cliqUser: CliqUser
) {
    val chatHistoryRemoteDataSource = ChatHistoryRemoteDataSource(chatHistoryApiService = RetrofitBuilder.chatHistoryApiService)
    val chatHistoryLocalDataSource = ChatHistoryLocalDataSource(context = CliqSdk.appContext)
    val repo: ChatClientRepo = ChatClientRepoImpl(remoteDataSource = chatHistoryRemoteDataSource, localDataSource = chatHistoryLocalDataSource)
    // Any return value is ignored, and exceptions are not caught here, so they reach the calling
    // coroutine.
    repo.getDraftedChats(cliqUser)
}
