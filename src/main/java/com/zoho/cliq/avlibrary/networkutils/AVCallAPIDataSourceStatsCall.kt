/*
 * Posts a call's statistics as a UTF-8 JSON body to the stats endpoint and maps the HTTP outcome
 * to a Result, with an empty message when the error body is missing.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.cliq.avlibrary.ZAVCallv2Util
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun AVCallAPIDataSource.stats(callId : String,requestBody: JSONObject, sessionId : String?) : Result<Unit> {
    val response = avRetrofitBuilder.getAvCallAPIService().stats(callId,requestBody.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull()),
        ZAVCallv2Util.handler?.getOAuthTokenForRetroFit(userId)!!,
        if(ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(userId) == true && sessionId != null){
            sessionId
        }else{
            ZAVCallv2Util.handler?.getSessionId(userId)!!
        }
    )

    return if(response.isSuccessful)
        Result.success(response.body())
    else
        Result.error(response.errorBody()?.string() ?: "", null)

}
