/*
 * Ends a call through the AV call API service at a caller-supplied URL, sending the user's OAuth
 * token and a session id, and wraps the HTTP outcome in a Result.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.cliq.avlibrary.ZAVCallv2Util

suspend fun AVCallAPIDataSource.endCallWithUrlRequest(url: String,sessionId:String?):Result<Unit> {
    val avCallAPIService = avRetrofitBuilder.getAvCallAPIService()
    val oAuthTokenForRetroFit = ZAVCallv2Util.getHandler()?.getOAuthTokenForRetroFit(userId)!!
    val getSessionId :String = if(ZAVCallv2Util.getHandler()?.isAVLibraryWmsEnabledMobile(userId) == true && sessionId!=null) sessionId else ZAVCallv2Util.getHandler()?.getSessionId(userId)!!
    val response = avCallAPIService.endCallWithUrl(
        url,
        oAuthTokenForRetroFit,
        getSessionId
    );
    if (response.isSuccessful) {
        return Result.success(response.body())
    }else{
        // A failed response with no error body yields an empty message.
        return Result.error(response.errorBody()?.string() ?:"",null)
    }
}
