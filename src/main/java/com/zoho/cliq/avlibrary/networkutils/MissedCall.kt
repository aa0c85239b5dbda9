/*
 * Reports a call as missed through the shared data source's status endpoint and logs the outcome.
 * Elapsed time is measured from the caller-supplied startTime.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.chat.zohocalls.logResultDebug
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs
import org.json.JSONObject

suspend fun missedCall(callId: String, bodyObj: JSONObject,currentUser:String,startTime:Long){
    // The session id is passed by position here and follows the same rule: present only when WMS
    // is enabled for this user.
    val response = CallServiceV2.avAPICallDataSource?.avStatus(callId,bodyObj, if(ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(currentUser) == true) WebSocketConnectionHandler.sessionId.value else null)
    // No data source means a null response, which is logged as a failure.
    if ((response?.status == Result.Status.SUCCESS)){
        val timeTaken = System.currentTimeMillis() - startTime
        CallLogs.d(currentUser,"Http request:- CALL_MISSED Status Success | timeTaken-$timeTaken | ${response.data}")
    }else{
        logResultDebug("Http request:- CALL_MISSED Status Failed ",response,currentUser)
    }
}
