/*
 * Unpins one chat by POSTing with no body to a chat-scoped URL, then maps the Retrofit response to
 * APIResult and parses any error body into Error.
 */
package com.zoho.cliq.chatclient.remote.pin

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil

suspend fun removePinRequest(cliqUser: CliqUser, chatID: String): APIResult<Unit, Error> {

    val pinService = RetrofitBuilder.pinService

    // Unlike the category requests, this path is built from the chat: chat "abc" gives the base
    // plus "/v2/chats/abc/unpin".
    val url = URLConstants.getAppNetworkUrl(cliqUser) +
            "/v2/chats/" + chatID + "/unpin"

    // A missing OAuth token makes !! throw before the call.
    val authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)

    val response = pinService.unPinChat(url, authToken)

    return if (response.isSuccessful) {
        APIResult.success(response.code(), response.body())
    } else {
        APIResult.error(
            response.code(),
            RetrofitBuilder.gson.fromJson(
                response.errorBody()?.charStream()?.readText(),
                Error::class.java
            ),
            null
        )
    }
}
