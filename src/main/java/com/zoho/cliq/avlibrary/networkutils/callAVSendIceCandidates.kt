/*
 * Uploads ICE candidates for a call as a UTF-8 JSON body. It authenticates with the handler's
 * OAuth token and a resolved session id, then maps the response to a Result.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.cliq.avlibrary.ZAVCallv2Util
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun AVCallAPIDataSource.callAVSendIceCandidates(
    callId: String,
    requestBody: JSONObject,
    sessionId: String?
): Result<Unit> {
    val avCallAPIService = avRetrofitBuilder.getAvCallAPIService()
    val stringRequestBody =
        requestBody.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    val newAuthToken =
        ZAVCallv2Util.getHandler()?.getOAuthTokenForRetroFit(currentuserid = userId)!!

    // Example: with the flag true and sessionId "s1", "s1" is sent; with the flag true and a null
    // sessionId, the handler's id is used; with the flag false, the handler's id is always used.
    val newSessionId =
        if (ZAVCallv2Util.getHandler()?.isAVLibraryWmsEnabledMobile(currentuserid = userId) == true) {
            sessionId ?: ZAVCallv2Util.getHandler()?.getSessionId(currentUserId = userId)!!
        } else {
            ZAVCallv2Util.getHandler()?.getSessionId(currentUserId = userId)!!
        }
    val response = avCallAPIService.callAVSendIceCandidates(
        callId,
        stringRequestBody,
        authToken = newAuthToken,
        sessionId = newSessionId
    )

    return if (response.isSuccessful) {
        Result.success(data = response.body())
    } else {
        // A failed response with no error body still yields an error Result, with an empty
        // message.
        Result.error(message = response.errorBody()?.string() ?: "", null)
    }
}
