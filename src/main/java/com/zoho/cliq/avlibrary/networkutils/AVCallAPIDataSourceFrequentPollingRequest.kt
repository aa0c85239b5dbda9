/*
 * Polls the AV call API for a call by id and sequence number, sending the user's OAuth token and a
 * session id, and returns the JSON body or the error text as a Result.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.google.gson.JsonObject
import com.zoho.cliq.avlibrary.ZAVCallv2Util

suspend fun AVCallAPIDataSource.frequentPollingRequest(callId: String, sequenceNo: Int,sessionId:String?): Result<JsonObject> {
    val avCallAPIService = avRetrofitBuilder.getAvCallAPIService()
    val oAuthTokenForRetroFit = ZAVCallv2Util.getHandler()?.getOAuthTokenForRetroFit(userId)!!
    // A non-null sessionId is ignored unless the WMS flag is on for userId, and the handler's
    // fallback id must be non-null or !! throws.
    val getSessionId : String = if(ZAVCallv2Util.getHandler()?.isAVLibraryWmsEnabledMobile(userId) == true && sessionId!=null) sessionId else ZAVCallv2Util.getHandler()?.getSessionId(userId)!!
    val response = avCallAPIService.frequentPolling(
        callId,
        sequenceNo,
        oAuthTokenForRetroFit,
        getSessionId,
    )
    if (response.isSuccessful) {
        return Result.success(response.body())
    }else{
        return Result.error(response.errorBody()?.string() ?:"",null)
    }
}
