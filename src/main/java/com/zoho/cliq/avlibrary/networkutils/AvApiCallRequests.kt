package com.zoho.cliq.avlibrary.networkutils

import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.chat.zohocalls.logResultDebug
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.callbacks.AVCallAPICallbacks
import com.zoho.cliq.avlibrary.callbacks.AVIncomingMsgCallbacks
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs
import org.json.JSONObject

// Requests of AvApiUtils that go through the service's call API data source. The socket's session
// id is sent only when the library's WMS is enabled for the user; with no data source nothing is
// sent and the failure is logged.

private fun wmsSessionId(currentUser: String?): String? =
    if (currentUser != null && ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(currentUser) == true)
        WebSocketConnectionHandler.sessionId.value else null

internal suspend fun doCancelCall(callId: String, currentUser: String, startTime: Long) {
    val response = CallServiceV2.avAPICallDataSource?.cancelCall(callId, wmsSessionId(currentUser))
    if (response?.status == Result.Status.SUCCESS) {
        CallLogs.d(currentUser, "Http request:- CANCEL_CALL Status Success | timeTaken-${System.currentTimeMillis() - startTime}")
    } else {
        logResultDebug("Http request:- CANCEL_CALL Status Failed ", response, currentUser)
    }
}

internal suspend fun doDeclineCall(currentUser: String?, callId: String, startTime: Long) {
    val response = CallServiceV2.avAPICallDataSource?.declineCall(callId, wmsSessionId(currentUser))
    if (response?.status == Result.Status.SUCCESS) {
        CallLogs.d(currentUser, "Http request:- DECLINE_CALL Status Success | timeTaken-${System.currentTimeMillis() - startTime}")
    } else {
        logResultDebug("Http request:- DECLINE_CALL Status Failed ", response, currentUser)
    }
}

internal suspend fun doEndCall(callId: String, currentUser: String?, startTime: Long) {
    val response = CallServiceV2.avAPICallDataSource?.endCall(callId, wmsSessionId(currentUser))
    if (response?.status == Result.Status.SUCCESS) {
        CallLogs.d(currentUser, "Http request:- END_CALL Status Success | timeTaken-${System.currentTimeMillis() - startTime}")
    } else {
        logResultDebug("Http request:- END_CALL Status Failed ", response, currentUser)
    }
}

/**
 * Polls the call's events from sequence [seqNo]; a reply is handed to [callback] as a polled
 * message with that sequence number.
 */
internal suspend fun doFrequentPollingEvent(
    callId: String?,
    seqNo: Int,
    currentUser: String,
    startTime: Long,
    callback: AVIncomingMsgCallbacks
) {
    if (callId == null) return
    val response = CallServiceV2.avAPICallDataSource?.frequentPolling(callId, seqNo, wmsSessionId(currentUser))
    val data = response?.data
    if (response?.status == Result.Status.SUCCESS && data != null) {
        CallLogs.d(currentUser, "Http request:- FREQUENT_POLLING Status Success | timeTaken-${System.currentTimeMillis() - startTime}")
        callback.onMessage(currentUser, JSONObject(data.toString()), true, seqNo)
    } else {
        logResultDebug("Http request:- FREQUENT_POLLING Status Failed ", response, currentUser)
    }
}

/** Pushes the call's stats; [callback] hears whether the push went through. */
internal suspend fun doCallSendStats(
    callId: String?,
    stats: JSONObject,
    currentUser: String?,
    startTime: Long,
    callback: AVCallAPICallbacks
) {
    val response = callId?.let { CallServiceV2.avAPICallDataSource?.stats(it, stats, wmsSessionId(currentUser)) }
    if (response?.status == Result.Status.SUCCESS) {
        CallLogs.d(currentUser, "Http request:- STATS Status Success | timeTaken-${System.currentTimeMillis() - startTime}")
        callback.statpushSuccess()
    } else {
        logResultDebug("Http request:- STATS Status Failed ", response, currentUser)
        callback.statpushFailure()
    }
}
