/*
 * Sends two chat requests through the injected ChatService: marking chats as read and leaving a
 * chat. Each call resolves the endpoint URL and builds the OAuth header from the given CliqUser.
 * markAsRead hands the raw Retrofit response back to its caller, while quitChat runs on the IO
 * dispatcher and turns every outcome into an APIResult.
 */
package com.zoho.cliq.chatclient.chats.data.datasources

import android.util.Log

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.service.ChatService
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.NetworkingUtil
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException

import okhttp3.ResponseBody

import retrofit2.Response

class ChatTasksRemoteDataSource @Inject constructor(
    private val chatService: ChatService
) {

    /**
     * Runs on the caller's dispatcher and passes chIds through unchanged. A missing OAuth token or
     * a network failure is thrown to the caller, not wrapped.
     */
    suspend fun markAsRead(
        cliqUser: CliqUser,
        chIds: String
    ): Response<ResponseBody> {
        val url = URLConstants.getResolvedUrl(
            cliqUser,
            "markasread.api"
        )
        val token = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
        return chatService.markAsRead(
            url,
            token,
            chIds
        )
    }

    /**
     * Throws only on cancellation: any failure, including a network error, comes back as an error
     * result instead.
     */
    suspend fun quitChat(cliqUser: CliqUser, chatId: String)
            : APIResult<String, Any> {
        try {
            return withContext(Dispatchers.IO) {
                val queryParams = hashMapOf<String, String?>().apply {
                    put("chid", chatId)
                    put("sid", ZCUtil.getSID(cliqUser))
                    put("close", "true")
                }
                val url =
                    URLConstants.getAppNetworkUrl(cliqUser) + "/quitchat.api" + NetworkingUtil.getQueryString(
                        queryParams
                    )
                val response =
                    chatService.quitChat(url, ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!))
                // A non-2xx reply becomes an error result whose payload is the error body parsed
                // as generic JSON. If that body is not valid JSON, the parse throws and the call
                // ends in the -1 result below.
                if (response.isSuccessful)
                    APIResult.success(response.code(), response.body(), response.headers())
                else APIResult.error(
                    response.code(),
                    RetrofitBuilder.gson.fromJson(
                        response.errorBody()?.charStream()?.readText(),
                        Any::class.java
                    ), null, response.headers()
                )
            }
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the caller's coroutine still stops. Every other failure
            // is only logged.
            if (throwable is CancellationException) throw throwable
            Log.e("ChatTasksRemoteDataSource", Log.getStackTraceString(throwable))
        }
        // Reached only after a caught failure, since both branches above return. The code -1 marks
        // that no HTTP status was received.
        return APIResult.error<String, Any>(-1, null, null, null)
    }
}
