package com.zoho.cliq.avlibrary.networkutils

import com.zoho.cliq.avlibrary.ZAVCallv2Util
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun AVCallAPIDataSource.addUsersInAVCall(
    callId: String,
    requestBody: JSONObject,
    sessionId: String?
): Result<Unit> {

    val avCallAPIService = avRetrofitBuilder.getAvCallAPIService()
    val stringRequestBody =
        requestBody.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    // Throws NullPointerException, instead of returning an error Result, when there is no handler
    // or it gives no token.
    val newAuthToken =
        ZAVCallv2Util.getHandler()?.getOAuthTokenForRetroFit(currentuserid = userId)!!
    // The caller's sessionId is used only when WMS is enabled for this user; otherwise the
    // handler's session is always sent.
    val newSessionId =
        if (ZAVCallv2Util.getHandler()?.isAVLibraryWmsEnabledMobile(currentuserid = userId) == true) {
            sessionId ?: ZAVCallv2Util.getHandler()?.getSessionId(currentUserId = userId)!!
        } else {
            ZAVCallv2Util.getHandler()?.getSessionId(currentUserId = userId)!!
        }
    val response =
        avCallAPIService.addUsersToOneToOneCall(
            callId = callId,
            body = stringRequestBody,
            authToken = newAuthToken,
            sessionId = newSessionId
        )
    return if (response.isSuccessful) {
        Result.success(data = response.body())
    } else {
        // A missing error body becomes an empty message.
        Result.error(message = response.errorBody()?.string() ?: "", null)
    }
}
