package com.zoho.cliq.avlibrary.networkutils

import com.zoho.cliq.avlibrary.ZAVCallv2Util
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun AVCallAPIDataSource.camUpdateApiCall(callId : String, requestBody: JSONObject?, sessionId : String?): Result<Unit> {

    val callApiService = avRetrofitBuilder.getAvCallAPIService()
    val requestBodyF = requestBody.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    val zuidToken = ZAVCallv2Util.getHandler()?.getOAuthTokenForRetroFit(userId)!!
    val sessionIdToSend = if (ZAVCallv2Util.getHandler()?.isAVLibraryWmsEnabledMobile(userId) == true) sessionId ?: ZAVCallv2Util.getHandler()?.getSessionId(userId)!! else ZAVCallv2Util.getHandler()?.getSessionId(userId)!!

    val response = callApiService.camUpdate(callId,requestBodyF, zuidToken, sessionIdToSend)

    return if(response.isSuccessful){
        Result.success(response.body())
    }else{
        Result.error(response.errorBody()?.string() ?:"", null)
    }
}
