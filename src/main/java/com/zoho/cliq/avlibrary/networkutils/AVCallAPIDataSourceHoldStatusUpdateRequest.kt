/*
 * Sends a hold-status update for a call as a JSON body, with the user's OAuth token and a session
 * id, and reports success or the server's error text as a Result with no payload.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.cliq.avlibrary.ZAVCallv2Util
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun AVCallAPIDataSource.holdStatusUpdateRequest(
    callId: String,
    requestBodyHold: JSONObject,
    sessionId: String?,
) : Result<Unit>{
    val avCallAPIService = avRetrofitBuilder.getAvCallAPIService()
    val body = requestBodyHold.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    // The !! throws if there is no handler or no token, before any request is made.
    val oAuthTokenForRetroFit = ZAVCallv2Util.getHandler()?.getOAuthTokenForRetroFit(userId)!!
    val getSessionId :String = if(ZAVCallv2Util.getHandler()?.isAVLibraryWmsEnabledMobile(userId) == true && sessionId!=null) sessionId else ZAVCallv2Util.getHandler()?.getSessionId(userId)!!
    val response = avCallAPIService.holdUpdate(callId, body,oAuthTokenForRetroFit,getSessionId)
    if(response.isSuccessful){
        return Result.success(response.body())
    }else{
        return Result.error(response.errorBody()?.string() ?: "",null)
    }
}
