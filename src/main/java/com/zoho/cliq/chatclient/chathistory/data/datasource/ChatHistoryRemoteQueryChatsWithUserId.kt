/*
 * Searches chats by title for one recipient through the chat history API, and wraps the HTTP
 * status, headers and either the body or a parsed error body into an APIResult.
 */
package com.zoho.cliq.chatclient.chathistory.data.datasource

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import kotlin.io.readText
import okhttp3.ResponseBody

/**
 * Needs a stored OAuth token: the !! throws NullPointerException when getOauthToken returns null,
 * before any request is sent.
 */
internal suspend fun ChatHistoryRemoteDataSource.queryChatsWithUserIdCall(
    cliqUser: CliqUser,
    msgTitle: String,
    userId: String
): APIResult<ResponseBody, Error> {

    // The URL is built on each call from the user's network host, so each CliqUser reaches its own
    // host; limit is left at the service default of 100.
    val response = chatHistoryApiService.queryChatsWithUserId(
        baseUrl = URLConstants.getAppNetworkUrl(cliqUser) + "/api/v1/chats",
        authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
        queryStr = msgTitle,
        userId = userId
    )

    return if (response.isSuccessful) {
        APIResult.success(response.code(), response.body(), response.headers())
    } else {
        // For any non-2xx code, the error body is read fully as text and parsed into Error; when
        // there is no error body, null is passed to fromJson.
        APIResult.error(
            responseCode = response.code(),
            error = RetrofitBuilder.gson.fromJson(response.errorBody()?.charStream()?.readText(), Error::class.java),
            headers = response.headers()
        )
    }
}
