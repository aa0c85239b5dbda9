/*
 * Tells the server that a call handoff is complete by sending the body to the status endpoint of
 * the data source shared through CallServiceV2. It then logs success with the time since the
 * caller's start, or logs the failed result.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.chat.zohocalls.logResultDebug
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs
import org.json.JSONObject

suspend fun handOffCompleted(callId: String?,bodyObj: JSONObject,currentUser:String,requestStartTime:Long){
    // The WebSocket session id is sent only when the handler reports the WMS flag enabled for this
    // user, otherwise null. A null shared data source skips the request and leaves the response
    // null.
    val response = CallServiceV2.avAPICallDataSource?.avStatus(callId as String,bodyObj, sessionId = if(ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(currentUser) == true) WebSocketConnectionHandler.sessionId.value else null)

    // A null response lands in the failure branch, since null never equals SUCCESS.
    if ((response?.status == Result.Status.SUCCESS)){
        val timeTaken = System.currentTimeMillis() - requestStartTime
        CallLogs.d(currentUser,"Http request:- CALL_HANDOFF_COMPLETE Success | timeTaken - ${timeTaken} | ${response.data}")
    }else{
        logResultDebug("Http request:- CALL_HANDOFF_COMPLETE Failed ",response,currentUser)
    }
}
