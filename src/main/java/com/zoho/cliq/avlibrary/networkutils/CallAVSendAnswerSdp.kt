/*
 * Sends the local answer SDP for a call to the server and reports the outcome to a required
 * callback. The session id is the web socket one only when isAVLibraryWmsEnabledMobile is true.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.chat.zohocalls.*
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.callbacks.AVCallAPICallbacks
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs

import org.json.JSONObject

internal suspend fun callAVSendAnswerSdp(
    callId: String,
    bodyObject: JSONObject,
    currentUser: String,
    callback: AVCallAPICallbacks
) {
    val sendAnswerSDPApiResult = CallServiceV2.avAPICallDataSource?.sendAnswerSdp(
        callId = callId,
        requestBody = bodyObject,
        sessionId = if (ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(currentUser) == true) WebSocketConnectionHandler.sessionId.value as String else null
    )
    // Exactly one callback method runs per call. A null data source gives a null result, which
    // lands in the failure branch and calls answerSdpFailure.
    if (sendAnswerSDPApiResult?.status == Result.Status.SUCCESS) {
        CallLogs.d(currentUser, "HTTP request:- SendAnswerSDP Success ${sendAnswerSDPApiResult.data}")
        callback.answerSdpSuccess()
    } else {
        logResultDebug("HTTP request:- SendAnswerSDP Failed ", sendAnswerSDPApiResult, currentUser)
        callback.answerSdpFailure()
    }
}
