/*
 * Submits feedback for a call as a JSON body, with the user's token and a session id, and returns
 * an empty success or the error body text.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.cliq.avlibrary.ZAVCallv2Util
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun AVCallAPIDataSource.sendFeedBackRequest(callId: String, requestBody: JSONObject?, sessionId : String?): Result<Unit> {
    // A null requestBody is turned into the text "null", so that literal is posted as the body.
    val networkResponse = this.avRetrofitBuilder.getAvCallAPIService().sendFeedBack(
            callId,
            requestBody.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull()),
        ZAVCallv2Util.handler?.getOAuthTokenForRetroFit(userId)!!,
        if(ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(userId) == true && sessionId != null)
            sessionId
        else ZAVCallv2Util.handler?.getSessionId(userId)!!
    )
    return if (networkResponse.isSuccessful()) {
        Result.success(networkResponse.body())
    } else {
        Result.error(networkResponse.errorBody()?.string() ?: "", null)
    }
}
