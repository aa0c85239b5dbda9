/*
 * Reports the call's hold state the same way: an optional WebSocket session id, one
 * holdStatusUpdate request, then exactly one of the two hold callbacks.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.chat.zohocalls.*
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.callbacks.AVCallAPICallbacks
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs
import org.json.JSONObject

internal suspend fun callAVSendHoldStatus(
    callId: String,
    bodyObject: JSONObject,
    currentUser: String,
    callback: AVCallAPICallbacks
) {
    val avSendCamStatusRepository = CallServiceV2.avAPICallDataSource
    // The session id is attached only when the handler reports WMS enabled for this user;
    // otherwise, including a null handler, it stays null.
    val sessionId = if(ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(currentUser) == true){
        WebSocketConnectionHandler.sessionId.value
    }else{
        null
    }

    val response = avSendCamStatusRepository?.holdStatusUpdate(callId, bodyObject,sessionId)
    // A null response, from a missing data source, falls to the failure branch.
    if (response?.status == Result.Status.SUCCESS) {
        CallLogs.d(currentUser,"Http request:- HoldStatus Success ${response?.data}")
        callback.holdStatusChangeSuccess()
    } else {
        logResultDebug("Http request:- HoldStatus Failed ",response,currentUser)
        callback.holdStatusChangeFailure()
    }
}
