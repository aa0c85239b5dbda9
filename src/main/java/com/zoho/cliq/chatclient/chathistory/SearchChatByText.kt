/*
 * Searches chats by free text. It builds a repository from the remote chat history service and a
 * local data source, URL-encodes the key, and passes the repository's result to onSuccess; on any
 * exception it calls onFailure and logs.
 */
package com.zoho.cliq.chatclient.chathistory

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.LogMessage
import com.zoho.cliq.chatclient.chathistory.data.ChatClientRepoImpl
import com.zoho.cliq.chatclient.chathistory.data.datasource.ChatHistoryLocalDataSource
import com.zoho.cliq.chatclient.chathistory.data.datasource.ChatHistoryRemoteDataSource
import com.zoho.cliq.chatclient.chathistory.domain.ChatClientRepo
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder

import java.net.URLEncoder

suspend fun searchChatByText(
    cliqUser: CliqUser,
    searchKey:String,
    onSuccess: ((List<String>?) -> Unit)?,
    onFailure : (() -> Unit)?
) {

    val chatHistoryRemoteDataSource = ChatHistoryRemoteDataSource(chatHistoryApiService = RetrofitBuilder.chatHistoryApiService)
    val dataSource = ChatHistoryLocalDataSource(context = CliqSdk.appContext)
    val repo: ChatClientRepo = ChatClientRepoImpl(chatHistoryRemoteDataSource,dataSource)
    try {
        // Encoding turns spaces into '+' and escapes reserved characters, so "a&b c" becomes
        // "a%26b+c".
        val encodedChannelName = URLEncoder.encode(searchKey, "UTF-8")
        // Both callbacks are optional; with a null onSuccess the search still runs but its result
        // is dropped.
        onSuccess?.invoke(repo.findChats(cliqUser = cliqUser, encodedChannelName))
    }catch (e : Exception){
        // An exception thrown inside onSuccess also lands here, so onFailure can run after
        // onSuccess has started.
        onFailure?.invoke()
        LogMessage.e(e)
    }
}
