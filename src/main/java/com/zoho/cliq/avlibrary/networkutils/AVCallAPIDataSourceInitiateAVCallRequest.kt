/*
 * Asks the AV call API to start a call of the given type with a user, passing client support data
 * and the secret-chat flag, and returns the JSON response or the error text as a Result.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.google.gson.JsonObject
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import org.json.JSONObject

suspend fun AVCallAPIDataSource.initiateAVCallRequest(
    currentUserId : String,
    userId: String,
    callType: String,
    clientSupport: JSONObject,
    isSecretChatCall:Boolean?
):Result<JsonObject> {
    val avCallAPIService = avRetrofitBuilder.getAvCallAPIService()
    // The token is fetched for currentUserId, because the userId parameter shadows the receiver's
    // userId property.
    val oAuthTokenForRetroFit = ZAVCallv2Util.getHandler()?.getOAuthTokenForRetroFit(currentUserId)!!

    val response = avCallAPIService.initiateCall(
        oAuthTokenForRetroFit,
        userId,
        callType,
        clientSupport,
        isSecretChatCall
    )

    if (response.isSuccessful) {
        return Result.success(response.body())
    } else {
        return Result.error(response.errorBody()?.string() ?: "", null)
    }
}
