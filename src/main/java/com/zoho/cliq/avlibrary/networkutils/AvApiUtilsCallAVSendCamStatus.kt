/*
 * Posts the caller's camera state for a call through the shared call data source and turns the
 * result into a success or failure callback. A null data source yields a null response, which
 * takes the failure path.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.chat.zohocalls.*
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.callbacks.AVCallAPICallbacks
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs
import org.json.JSONObject

internal suspend fun callAVSendCamStatus(
    callId: String?,
    bodyObject: JSONObject,
    currentUser: String, callback: AVCallAPICallbacks
) {

    val avSendCamStatusRepository = CallServiceV2.avAPICallDataSource

    // A null handler counts as disabled, so no session id is sent.
    val sessionId = if(ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(currentUser) == true){
        WebSocketConnectionHandler.sessionId.value
    }else{
        null
    }
    // callId must be non-null here, or the cast throws.
    val response = avSendCamStatusRepository?.camUpdate(callId as String, bodyObject,sessionId)

    if (response?.status == Result.Status.SUCCESS) {
        CallLogs.d(currentUser,"Http request:- SendCamStatus Success ${response?.data}")
        callback.camStatusChangeSuccess()
    } else {
        logResultDebug("Http request:- SendCamStatus Failed ",response,currentUser)
        callback.camStatusChangeFailure()
    }
}
