/*
 * Sends call feedback through a data source built afresh for the user on each call, with the
 * socket session id only when WMS is enabled for them, and logs the outcome with the time since
 * the request began.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.chat.zohocalls.logResultDebug
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.utils.CallLogs
import org.json.JSONObject

internal suspend fun sendFeedBack(
    currentUser: String,
    callId: String,
    data: JSONObject?,
    requestStartTime: Long
) {
    // The not-null assertions throw when no handler is set or it yields no URL or user agent; the
    // slash is appended so the trimmed URL works as a Retrofit base.
    val baseUrl = (ZAVCallv2Util.handler?.getAppUrl(currentUser)!!.trim() + "/")
    val ua = ZAVCallv2Util.handler?.getUserAgent(currentUser)!!
    val retrofitBuilder = AVRetrofitBuilder(baseUrl, ua, true, currentUser)
    val callDataSource = AVCallAPIDataSource(currentUser, retrofitBuilder)
    val sessionId =
        if (ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(currentUser) == true) WebSocketConnectionHandler.sessionId.value else null
    val response = callDataSource.sendFeedBack(callId, data, sessionId)
    if (response.status == Result.Status.SUCCESS) {
        val totalTimeTaken = System.currentTimeMillis() - requestStartTime
        CallLogs.d(
            currentUser, "Http request:- SendFeedback Success. " + response.data
                    + " | Time taken - " + totalTimeTaken
        )
    } else logResultDebug("Http request:- SendFeedback Failed. ", response, currentUser)
}
