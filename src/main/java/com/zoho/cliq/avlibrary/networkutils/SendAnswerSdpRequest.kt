/*
 * Sends the answering side's SDP for a call as a JSON body, authenticated with the user's OAuth
 * token, and reports either success or the server's error text as a Result.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.cliq.avlibrary.ZAVCallv2Util
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun AVCallAPIDataSource.sendAnswerSdpRequest(callId: String,requestBody: JSONObject,sessionId : String?): Result<Unit> {
    val networkResponse = this.avRetrofitBuilder.getAvCallAPIService().sendAVAnswerSdp(
            callId,
            requestBody.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull()),
        ZAVCallv2Util.handler?.getOAuthTokenForRetroFit(userId)!!,
        if(ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(userId) == true && sessionId != null)
            sessionId
        else
            ZAVCallv2Util.handler?.getSessionId(userId)!!

    )
    return if (networkResponse.isSuccessful()) {
        Result.success(networkResponse.body())
    } else {
        // A failed reply with no error body yields an empty error message rather than null.
        Result.error(networkResponse.errorBody()?.string() ?: "", null)
    }
}
