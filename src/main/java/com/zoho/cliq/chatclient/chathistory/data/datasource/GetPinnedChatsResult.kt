/*
 * Fetches a user's pinned chats from the chats endpoint on the user's app network base, sending an
 * OAuth header and returning an APIResult built from the HTTP status.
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

suspend fun getPinnedChatsResult(
    service: ChatHistoryApiService,
    cliqUser: CliqUser
) : APIResult<ResponseBody, Error> {
    val url =
        URLConstants.getAppNetworkUrl(cliqUser) + "/api/v1/chats"
    // getOauthToken()!! throws when the token is null, so the call fails before any network
    // request.
    val authorization = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
    val response = service.getPinnedChats(
        baseUrl = url,
        authToken = authorization
    )
    return if (response.isSuccessful) {
        // response.body() can be null even on success, and it is passed on as is.
        APIResult.success(
            response.code(),
            response.body(),
            response.headers()
        )
    } else {
        // For a status outside 2xx, the error body text goes through Gson, and a missing error
        // body gives a null error.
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
