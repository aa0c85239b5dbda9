/*
 * Reports that a call was answered by posting its status through the shared data source held by
 * the call service, then logs success with the elapsed time or hands the result to the failure
 * logger.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.chat.zohocalls.logResultDebug
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs
import org.json.JSONObject

internal suspend fun sendAnswerAcknowledgement(
    callId: String,
    bodyObj: JSONObject,
    currentUser: String,
    requestStartTime: Long
) {
    val avCallDataSource = CallServiceV2.avAPICallDataSource
    // With no data source the response is null, which fails the status check below and is logged
    // as a failure; the socket session id is sent only when WMS is enabled for the user.
    val response = avCallDataSource?.avStatus(
        callId, bodyObj,
        if (ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(currentUser) == true)
            WebSocketConnectionHandler.sessionId.value else null
    )
    if (response?.status == Result.Status.SUCCESS) {
        val timeTook = System.currentTimeMillis() - requestStartTime
        CallLogs.d(
            currentUser, "Http request:- CALL_ANSWERED_ACK Success | timeTaken-" + timeTook +
                    " | " + response.data
        )
    } else logResultDebug("Http request:- CALL_ANSWERED_ACK Failed. ", response, currentUser)
}
