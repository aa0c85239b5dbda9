/*
 * Pins a chat without choosing a category by calling the pin service's pinChat on the chat's pin
 * endpoint with only the authorization header. It returns an APIResult with the status code and
 * either the body or the Gson-parsed error.
 */
package com.zoho.cliq.chatclient.remote.pin

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil

suspend fun pinChatApiCall(cliqUser: CliqUser, chatID: String): com.zoho.cliq.chatclient.remote.utils.APIResult<Unit, Error> {

    val remoteService = RetrofitBuilder.pinService

    val appNetworkUrl = URLConstants.getAppNetworkUrl(cliqUser)
    val url = "$appNetworkUrl/v2/chats/$chatID/pin"

    // The token comes from the same CliqUser as the network URL, so the host and the credentials
    // belong to one account. A null token makes the assertion on the next line throw.
    val oauthToken = cliqUser.getOauthToken()

    val response = remoteService.pinChat(url, ZCUtil.getOAuthTokenForHeader(oauthToken!!))
    if (response.isSuccessful) {
        return com.zoho.cliq.chatclient.remote.utils.APIResult.success(
            response.code(),
            response.body()
        )
    } else {
        return com.zoho.cliq.chatclient.remote.utils.APIResult.error(
            response.code(),
            RetrofitBuilder.gson.fromJson(
                response.errorBody()?.charStream()?.readText(),
                Error::class.java
            ),
            null
        )
    }
}
