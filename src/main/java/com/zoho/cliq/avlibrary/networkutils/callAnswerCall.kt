/*
 * Answers a call by posting the JSON body with an OAuth token and a session id, and returns a
 * Result typed as JSONObject on success.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.cliq.avlibrary.ZAVCallv2Util
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun AVCallAPIDataSource.callAnswerCall(
    callId: String,
    requestBody: JSONObject,
    sessionId: String?
): Result<JSONObject> {
    val avCallAPIService = avRetrofitBuilder.getAvCallAPIService()
    val stringRequestBody = requestBody.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    val newAuthToken = ZAVCallv2Util.getHandler()?.getOAuthTokenForRetroFit(currentuserid = userId)!!
    // The caller's sessionId counts only when the mobile WMS flag is true and the sessionId is
    // non-null; in every other case the handler's id is required, and a null one throws.
    val newSessionId = if (ZAVCallv2Util.getHandler()?.isAVLibraryWmsEnabledMobile(userId) == true) sessionId ?: ZAVCallv2Util.getHandler()?.getSessionId(userId)!! else  ZAVCallv2Util.getHandler()?.getSessionId(userId)!!
    val response = avCallAPIService.callAnswerCall(callId, stringRequestBody, authToken =  newAuthToken, sessionId = newSessionId)
    return if (response.isSuccessful) {
        Result.success(data = response.body())
    } else {
        Result.error(message = response.errorBody()?.string() ?: "", null)
    }
}
