/*
 * Creates a new pin category by sending the PinCreateCategory to the pincategories collection
 * endpoint. It returns an APIResult typed with PinCreateFolder, so on success callers receive the
 * parsed response body rather than Unit.
 */
package com.zoho.cliq.chatclient.remote.pin

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.pin.datasource.remote.response.PinCreateFolder
import com.zoho.cliq.chatclient.pin.domain.PinCreateCategory
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil

suspend fun createPinFolderApiCall(cliqUser: CliqUser, category: PinCreateCategory): APIResult<PinCreateFolder, Error> {

    val remoteService = RetrofitBuilder.pinService

    val appNetworkUrl = URLConstants.getAppNetworkUrl(cliqUser)
    // There is no category ID in the path, unlike addChatsToFolderApiCall, because the category
    // details travel only in the request body.
    val url = "$appNetworkUrl/v2/pincategories"

    val oauthToken = cliqUser.getOauthToken()

    val response = remoteService.createPinFolder(url, ZCUtil.getOAuthTokenForHeader(oauthToken!!),  category)
    if (response.isSuccessful) {
        return APIResult.success(
            response.code(),
            response.body()
        )
    } else {
        // On failure the error body is read fully as text and handed to Gson; if there is no error
        // body, the text passed in is null.
        return APIResult.error(
            response.code(),
            RetrofitBuilder.gson.fromJson(
                response.errorBody()?.charStream()?.readText(),
                Error::class.java
            ),
            null
        )
    }
}
