/*
 * Reports to the server that a call has connected, through the shared data source's avStatus
 * request. The session id rule is the same as for the other call requests. On success the elapsed
 * time and response data are logged. Any other outcome, including a missing data source, goes to
 * logResultDebug, and nothing is returned.
 */
package com.zoho.cliq.avlibrary.networkutils


import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.chat.zohocalls.*
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs

import org.json.JSONObject

internal suspend fun callAVCallConnected(
    callId: String,
    bodyObj: JSONObject,
    currentUser: String,
    requestStartTime: Long
) {
    val callConnectedAPIResult = CallServiceV2.avAPICallDataSource?.avStatus(
        callId = callId, requestBody = bodyObj, sessionId = if (ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(currentUser) == true) WebSocketConnectionHandler.sessionId.value as String else null
    )
    if (callConnectedAPIResult?.status == Result.Status.SUCCESS) {
        val requestEndTime = System.currentTimeMillis()
        // The elapsed time is counted from the caller's requestStartTime.
        val timeTaken = requestEndTime - requestStartTime
        CallLogs.d(
            currentUser, "Http request:- CALL_CONNECTED Success" + " | " + "timeTaken - $timeTaken | ${callConnectedAPIResult.data}"
        )
    } else {
        logResultDebug("Http request:- CALL_CONNECTED Failed ", callConnectedAPIResult, currentUser)
    }
}
