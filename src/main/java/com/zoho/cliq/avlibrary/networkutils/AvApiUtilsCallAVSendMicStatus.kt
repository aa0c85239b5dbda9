/*
 * Sends the local microphone state for a call and signals micStatusChangeSuccess or
 * micStatusChangeFailure depending on the result status.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.chat.zohocalls.*
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.callbacks.AVCallAPICallbacks
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs
import org.json.JSONObject

internal suspend fun callAVSendMicStatus(
    callId: String?,
    bodyObject: JSONObject,
    currentUser: String,
    callback: AVCallAPICallbacks
) {

    val avSendCamStatusRepository = CallServiceV2.avAPICallDataSource
    // The session id comes from the WebSocket handler only when WMS is enabled for currentUser; a
    // null handler leaves it null.
    val sessionId = if(ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(currentUser) == true){
        WebSocketConnectionHandler.sessionId.value
    }else{
        null
    }
    // callId must be non-null when a data source exists, since the cast throws otherwise.
    val response = avSendCamStatusRepository?.micUpdate(callId as String, bodyObject,sessionId)
    if (response?.status == Result.Status.SUCCESS) {
        CallLogs.d(currentUser,"Http request:- SendMicStatus Success ${response?.data}")
        callback.micStatusChangeSuccess()
    } else {
        logResultDebug("Http request:- SendMicStatus Failed ",response,currentUser)
        callback.micStatusChangeFailure()
    }
}
