/*
 * Fetches a user's muted chats: it builds the chats URL on the user's app network base, sends the
 * request with an OAuth header, and turns the HTTP status into a success or error APIResult.
 */
package com.zoho.cliq.chatclient.chathistory.data.datasource

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.data.service.ChatHistoryApiService
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import okhttp3.ResponseBody

suspend fun getMutedChatsResult(
    service: ChatHistoryApiService,
    cliqUser: CliqUser
) : APIResult<ResponseBody, Error> {
    val url =
        URLConstants.getAppNetworkUrl(cliqUser) + "/api/v1/chats"
    // The !! throws before any request is sent if the user has no OAuth token.
    val authorization = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
    val response = service.getMutedChats(
        baseUrl = url,
        authToken = authorization
    )
    return if (response.isSuccessful) {
        APIResult.success(
            response.code(),
            response.body(),
            response.headers()
        )
    } else {
        // If there is no error body, Gson is given null and returns null, so the error slot is
        // null rather than an exception being thrown.
        APIResult.error(
            response.code(),
            RetrofitBuilder.gson.fromJson(
                response.errorBody()?.charStream()?.readText(),
                Error::class.java
            ),
            null,
            response.headers()
        )
    }
}
