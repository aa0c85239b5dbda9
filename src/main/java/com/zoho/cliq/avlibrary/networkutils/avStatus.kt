/*
 * Sends a JSON status update for one call through the AV call API service. It attaches an OAuth
 * token and a session id from the library handler, then wraps the HTTP outcome in a Result.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.cliq.avlibrary.ZAVCallv2Util
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun AVCallAPIDataSource.avStatus(
    callId: String,
    requestBody: JSONObject,
    sessionId: String?
): Result<Unit> {
    val avCallAPIService = avRetrofitBuilder.getAvCallAPIService()
    val stringRequestBody =
        requestBody.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    // Throws if no handler is set or the handler returns no token, so no request is sent in that
    // case.
    val newAuthToken = ZAVCallv2Util.getHandler()?.getOAuthTokenForRetroFit(currentuserid = userId)!!
    // The caller's sessionId is used only when the mobile WMS flag is true and the sessionId is
    // non-null; otherwise the handler's id replaces it.
    val newSessionId =
        if (ZAVCallv2Util.getHandler()?.isAVLibraryWmsEnabledMobile(currentuserid = userId) == true) {
            sessionId ?: ZAVCallv2Util.getHandler()?.getSessionId(currentUserId = userId)!!
        } else {
            ZAVCallv2Util.getHandler()?.getSessionId(currentUserId = userId)!!
        }
    val response = avCallAPIService.status(
        callId = callId,
        body = stringRequestBody,
        authToken = newAuthToken,
        sessionId = newSessionId
    )

    return if (response.isSuccessful) {
        Result.success(data = response.body())
    } else {
        Result.error(response.errorBody()?.string() ?: "", null)
    }
}
