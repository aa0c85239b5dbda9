/*
 * Reports that an incoming call was received and forwards the server's answer to an optional
 * listener. It uses the shared data source when one exists. Otherwise it builds a one-off client
 * from the handler's app URL and user agent. Success passes the response, parsed as JSON, to
 * success along with the elapsed time. Failure is logged and passed to failure as JSON.
 */
package com.zoho.cliq.avlibrary.networkutils


import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.chat.zohocalls.*
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.callbacks.CallInitiateListener
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs

import org.json.JSONObject

internal suspend fun callAVCallReceived(
    currentUser: String,
    callId: String,
    bodyObj: JSONObject,
    startTime: Long,
    callback: CallInitiateListener?
) {
    // Both branches send the same request with the same session id rule, which means the web
    // socket session id only when isAVLibraryWmsEnabledMobile is true.
    val callReceivedAPIResult = if (CallServiceV2.avAPICallDataSource != null) {
        CallServiceV2.avAPICallDataSource?.callReceived(
            callId = callId,
            requestBody = bodyObj,
            sessionId = if (ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(currentUser) == true) WebSocketConnectionHandler.sessionId.value as String else null
        )
    } else {
        // No shared data source yet: build a one-off client for this request
        AVCallAPIDataSource(
            currentUser,
            AVRetrofitBuilder(
                (ZAVCallv2Util.handler?.getAppUrl(currentUser)!!.trim() + "/"),
                ZAVCallv2Util.handler?.getUserAgent(currentUser)!!,
                true, currentUser
            )
        ).callReceived(
            callId = callId,
            requestBody = bodyObj,
            sessionId = if (ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(currentUser) == true) WebSocketConnectionHandler.sessionId.value as String else null
        )
    }

    if (callReceivedAPIResult?.status == Result.Status.SUCCESS) {
        val requestEndTime = System.currentTimeMillis()
        val timeTaken = requestEndTime - startTime
        CallLogs.d(currentUser, "Http request:- CALL_RECEIVED Success" + " | " + "timeTaken - $timeTaken | ${callReceivedAPIResult.data}")
        // The listener hears nothing when the data is null, even though the request succeeded.
        val data = callReceivedAPIResult.data
        if (data != null) {
            // The data is re-parsed from its string form, so it must print as a JSON object, or
            // the JSONObject constructor throws here.
            val json = JSONObject(data.toString())
            callback?.success(json, timeTaken)
        }
    } else {
        logResultDebug("Http request:- CALL_RECEIVED Failed ", callReceivedAPIResult, currentUser)
        // failure receives the message parsed as JSON. A null or non-JSON message
        // yields an empty JSONObject, and the parse error is logged.
        if(callReceivedAPIResult != null) {
            var failureJson = JSONObject()
            try {
                val message = callReceivedAPIResult.message
                if (message != null) {
                    failureJson = JSONObject(message)
                }
            } catch (e: Exception) {
                CallLogs.d(currentUser,"CALL_RECEIVED Failed $e")
            }
            callback?.failure(failureJson)
        }
    }
}
