package com.zoho.cliq.avlibrary.networkutils

import com.zoho.cliq.avlibrary.ZAVCallv2Util

internal suspend fun AVCallAPIDataSource.declineCallApiCall(callId : String, sessionId : String?) : Result<Unit>{

    val callApiService = avRetrofitBuilder.getAvCallAPIService()
    val zuidToken = ZAVCallv2Util.getHandler()?.getOAuthTokenForRetroFit(userId)!!
    val sessionIdToSend = if (ZAVCallv2Util.getHandler()?.isAVLibraryWmsEnabledMobile(userId) == true) sessionId ?: ZAVCallv2Util.getHandler()?.getSessionId(userId)!! else ZAVCallv2Util.getHandler()?.getSessionId(userId)!!

    val response = callApiService.declineCall(callId, zuidToken, sessionIdToSend)

    return if(response.isSuccessful){
        Result.success(response.body())
    }else{
        Result.error(response.errorBody()?.string() ?:"", null)
    }

}
