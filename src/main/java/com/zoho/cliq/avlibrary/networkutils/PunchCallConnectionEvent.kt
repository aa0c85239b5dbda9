/*
 * Sends a call connection event to the shared data source's punch endpoint and logs the result.
 * The event string only labels the log lines and is not part of the request.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs
import org.json.JSONObject

suspend fun punchCallConnectionEvent(callId: String?,bodyObj: JSONObject,currentUser:String,requestStartTime:Long,event: String){
    // The session id is included only when the handler reports WMS enabled for this user.
    val response = CallServiceV2.avAPICallDataSource?.punchEvents(callId as String,bodyObj, sessionId = if(ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(currentUser) == true) WebSocketConnectionHandler.sessionId.value else null)

    if ((response?.status == Result.Status.SUCCESS)){
        val timeTaken = System.currentTimeMillis() - requestStartTime
        CallLogs.d(currentUser,"Http request:- $event Success | timeTaken-${timeTaken} | ${response.data}")
    }else{
        // Failure is logged through CallLogs with the response's string form, including a null
        // response.
        CallLogs.d(currentUser,"Http request:- $event Failed. ${response}")
    }
}
