/*
 * Pins a chat into a pin category by sending a PinAdd built from the category ID to the chat's pin
 * endpoint. It reports the result as an APIResult carrying the status code with either the
 * response body or the Gson-parsed error body.
 */
package com.zoho.cliq.chatclient.remote.pin

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.pin.domain.PinAdd
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil

suspend fun addPinApiCall(cliqUser: CliqUser, chatID: String, categoryID: String): com.zoho.cliq.chatclient.remote.utils.APIResult<Unit, Error> {

    val remoteService = RetrofitBuilder.pinService

    val appNetworkUrl = URLConstants.getAppNetworkUrl(cliqUser)
    // This is the same endpoint path that pinChatApiCall uses; only the request differs, since
    // this call also supplies the target category in the body.
    val url = "$appNetworkUrl/v2/chats/$chatID/pin"

    val oauthToken = cliqUser.getOauthToken()

    val response = remoteService.pinChatFolder(url, ZCUtil.getOAuthTokenForHeader(oauthToken!!),  PinAdd(categoryID))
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
