/*
 * Renames a pin category by sending a PinTitleUpdate as a PUT, then converts the response to
 * APIResult. Success carries the code and body; failure carries the code and a parsed Error.
 */
package com.zoho.cliq.chatclient.remote.pin

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.pin.domain.PinTitleUpdate
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil

suspend fun renamePinRequest(cliqUser: CliqUser, categoryID: String, pinTitleUpdate: PinTitleUpdate): APIResult<Unit, Error> {

    val pinService = RetrofitBuilder.pinService

    val url = URLConstants.getAppNetworkUrl(cliqUser) +
            "/" + PinnedEndPoints.PIN_CATEGORIES + "/" + categoryID

    // The !! throws NullPointerException if the user has no OAuth token, so no request is sent.
    val authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)


    // The URL matches reOrderPinRequest's, so the PinTitleUpdate body is what marks this as a
    // rename.
    val response = pinService.reNamePinChat(url, authToken, pinTitleUpdate)

    return if (response.isSuccessful) {
        APIResult.success(response.code(), response.body())
    } else {
        // The error body is read once as text and parsed by the shared gson instance, and the
        // third argument is passed as null.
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
