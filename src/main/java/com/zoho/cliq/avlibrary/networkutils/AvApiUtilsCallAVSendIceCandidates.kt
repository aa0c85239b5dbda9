/*
 * Sends a batch of ICE candidates for a call and only logs the outcome with the elapsed time.
 * Unlike the other senders it takes no callback, so callers get no success or failure signal.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.chat.zohocalls.*
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs
import org.json.JSONObject
import java.util.Date

internal suspend fun callAVSendIceCandidates(
    callId: String?,
    bodyObject: JSONObject,
    currentUser: String
) {

    // Timestamp in milliseconds, taken before the request; on success the log shows the
    // difference, e.g. start 1000 and finish 1240 logs 240.
    val t1=Date().time

    val avSendCamStatusRepository = CallServiceV2.avAPICallDataSource
    val sessionId = if(ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(currentUser) == true){
        WebSocketConnectionHandler.sessionId.value
    }else{
        null
    }
    val response = avSendCamStatusRepository?.callAVSendIceCandidates(callId as String, bodyObject,sessionId)
    if (response?.status == Result.Status.SUCCESS) {
        val t3 = Date().time-t1

        CallLogs.d(currentUser,"Http Request:- SendIceCandidates Success ${response?.data} time take $t3")
    } else {
        logResultDebug("Http Request:- SendIceCandidates Failed ",response,currentUser)
    }
}
