/*
 * Asks the AV call API to record a client log for a call, sending only the call id, OAuth token
 * and session id, and maps the reply to a Result.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.cliq.avlibrary.ZAVCallv2Util

suspend fun AVCallAPIDataSource.sendClientLogRequest(callId: String, sessionId: String?): Result<Unit> {
    // Throws before any request is made if the handler or its token is null.
    val networkResponse = this.avRetrofitBuilder.getAvCallAPIService().sendClientLog(
            callId,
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
