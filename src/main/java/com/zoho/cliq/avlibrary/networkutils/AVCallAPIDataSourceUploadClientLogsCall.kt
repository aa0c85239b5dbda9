/*
 * Uploads a call's client log file as a multipart part and maps success to a Result, or failure to
 * the error body text, which is empty if absent.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.cliq.avlibrary.ZAVCallv2Util
import okhttp3.MultipartBody

suspend fun AVCallAPIDataSource.uploadClientLogs(callId : String, sessionId : String? , logFile : MultipartBody.Part) : Result<Unit> {
    val response = avRetrofitBuilder.getAvCallAPIService().uploadClientLog(callId, ZAVCallv2Util.handler?.getOAuthTokenForRetroFit(userId)!!,
        if(ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(userId) == true && sessionId != null){
            sessionId
        }else{
            ZAVCallv2Util.handler?.getSessionId(userId)!!
        }
        ,logfile = logFile)
    if (response.isSuccessful)
        return Result.success(response.body())
    else
        return Result.error(response.errorBody()?.string() ?:"", null)
}
