/*
 * Ends a call by sending a request to a URL that the caller supplies, through the shared data
 * source. It uses the usual session id rule. The outcome and response data are logged, and the
 * caller receives nothing.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.chat.zohocalls.*
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs

internal suspend fun callAVEndCallWithUrl(url: String, currentUser: String) {
    // With no shared data source the result is null, which is logged as a failure.
    val endCallWithUrlAPIResult = CallServiceV2.avAPICallDataSource?.endCallWithUrl(
        url,
        sessionId = if (ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(currentUser) == true) WebSocketConnectionHandler.sessionId.value as String else null
    )
    if (endCallWithUrlAPIResult?.status == Result.Status.SUCCESS) {
        CallLogs.d(
            currentUser, "Http request:- EndCall With URL Success" + " | " + "timeTaken- |" + " ${endCallWithUrlAPIResult.data}"
        )
    } else {
        logResultDebug("Http request:- EndCall With URL Failed ", endCallWithUrlAPIResult, currentUser)
    }
}
