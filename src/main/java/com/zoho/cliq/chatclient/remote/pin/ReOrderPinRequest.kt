/*
 * Sends a pin reorder for one category as a PUT through PinService and wraps the outcome in
 * APIResult. Success carries the status code and body; failure carries the code and the error body
 * parsed as Error.
 */
package com.zoho.cliq.chatclient.remote.pin

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.pin.domain.PinReOrder
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil

suspend fun reOrderPinRequest(cliqUser: CliqUser, categoryID: String, pinReOrder: PinReOrder): APIResult<Unit, Error> {

    val pinService = RetrofitBuilder.pinService

    // For categoryID "42", this gives the user's network base plus "/v2/pincategories/42", the
    // same URL renamePinRequest uses.
    val url = URLConstants.getAppNetworkUrl(cliqUser) +
            "/" + PinnedEndPoints.PIN_CATEGORIES + "/" + categoryID

    // The !! throws NullPointerException when the user has no OAuth token, before any request is
    // made.
    val authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)

    val response = pinService.reOrderPinChat(url, authToken, pinReOrder)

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
