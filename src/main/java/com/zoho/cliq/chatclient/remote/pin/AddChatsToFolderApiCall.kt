/*
 * Adds chats to an existing pin category by sending the given PinFolderUpdate to the pincategories
 * endpoint for that category ID. It then wraps the HTTP outcome in an APIResult: the status code
 * and body on success, or the status code and the error body parsed with Gson on failure.
 */
package com.zoho.cliq.chatclient.remote.pin

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.pin.domain.PinFolderUpdate
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil

suspend fun addChatsToFolderApiCall(cliqUser: CliqUser, categoryID: String, pinFolderUpdate: PinFolderUpdate): com.zoho.cliq.chatclient.remote.utils.APIResult<Unit, Error> {

    val remoteService = RetrofitBuilder.pinService

    val appNetworkUrl = URLConstants.getAppNetworkUrl(cliqUser)
    val url = "$appNetworkUrl/v2/pincategories/$categoryID"

    val oauthToken = cliqUser.getOauthToken()

    // The token must be present, because the non-null assertion throws NullPointerException before
    // any request is made if getOauthToken returns null.
    val response = remoteService.addChatsToFolder(url, ZCUtil.getOAuthTokenForHeader(oauthToken!!),  pinFolderUpdate)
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
