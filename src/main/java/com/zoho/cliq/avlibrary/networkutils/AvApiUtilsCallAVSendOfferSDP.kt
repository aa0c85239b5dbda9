/*
 * Posts the offer SDP for a call and times the round trip. It passes the elapsed milliseconds plus
 * the call id to offerSdpSuccess, or calls offerSdpFailure on any non-success or null response.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.chat.zohocalls.*
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.callbacks.AVCallAPICallbacks
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs
import org.json.JSONObject
import java.util.Date

internal suspend fun callAVSendOfferSDP(
    callId: String?,
    bodyObject: JSONObject,
    currentUser: String,
    callback: AVCallAPICallbacks
) {

    // Taken before the data source lookup, so the measured time covers the whole request; e.g.
    // 5000 then 5320 reports 320 ms.
    val t1=Date().time
    val avSendCamStatusRepository = CallServiceV2.avAPICallDataSource

    val sessionId = if(ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(currentUser) == true){
        WebSocketConnectionHandler.sessionId.value
    }else{
        null
    }

    val response = avSendCamStatusRepository?.sendAVCallOfferSdp(callId as String, bodyObject,sessionId)

    if (response?.status == Result.Status.SUCCESS) {
        val t3 = Date().time-t1
        CallLogs.d(currentUser,"Http request:- SendOfferSDP Success | timeTaken-$t3")
        // This is the same id that was already cast for the request, so it cannot fail at this
        // point.
        callback.offerSdpSuccess(t3,callId as String)
    } else {
        logResultDebug("send offer sdp failed error: ",response,currentUser)
        callback.offerSdpFailure()
    }
}
