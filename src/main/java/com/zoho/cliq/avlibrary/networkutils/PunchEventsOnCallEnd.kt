/*
 * Sends end-of-call events through the shared data source and logs the result. Unlike the other
 * requests here, it measures its own duration from entry instead of taking a start time from the
 * caller.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.chat.zohocalls.logResultDebug
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs
import java.util.Date
import org.json.JSONObject

suspend fun punchEventsOnCallEnd(callId: String?,bodyObj: JSONObject,currentUser:String){
    // The start time is taken before the request, so the logged duration covers only this request.
    val time = Date().time
    // The session id is attached only when WMS is enabled for this user, and a null data source
    // yields a null response.
    val response = CallServiceV2.avAPICallDataSource?.punchEventsOnCallEnd(callId as String,bodyObj,if(ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(currentUser) == true) WebSocketConnectionHandler.sessionId.value else null)
    if ((response?.status == Result.Status.SUCCESS)){
        CallLogs.d(currentUser,"Http Request:- punchEventsOnCallEnd Success ${response.data} time take ${Date().time - time}")
    }else{
        logResultDebug("Http Request:- punchEventsOnCallEnd Failed ",response,currentUser)
    }
}
