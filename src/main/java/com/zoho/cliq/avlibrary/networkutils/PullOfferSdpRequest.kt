/*
 * Fetches the call's offer SDP through the shared API data source and passes it to the callbacks.
 * The websocket session id is sent when WMS is enabled for the user.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.chat.zohocalls.*
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.callbacks.AVCallAPICallbacks
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs
import org.json.JSONObject

internal suspend fun pullOfferSdpRequest(
    call_id: String,
    currentUser: String,
    requestStartTime: Long,
    callback: AVCallAPICallbacks,
) {
    val result = CallServiceV2.avAPICallDataSource?.run {
        this.pullOfferSdp(
            call_id,
            if (ZAVCallv2Util.getHandler()
                    ?.isAVLibraryWmsEnabledMobile(currentUser) == true
            ) {
                WebSocketConnectionHandler.sessionId.value
            } else null
        )
    }
    if (result != null && result.status == Result.Status.SUCCESS) {
        val timeTaken = System.currentTimeMillis() - requestStartTime
        CallLogs.d(
            currentUser,
            "Http request:- Pull Offer SDP Success | timeTaken-$timeTaken | ${result.data}"
        )
        val json = result.data
        // The data is turned into a string and parsed into a new JSONObject; null data gives no
        // callback at all.
        json?.toString()?.let {
            with(callback) {
                pullOfferSdpSuccess(JSONObject(it))
            }
        }
    } else {
        // A null result, which happens when no data source is set, also lands here, and the
        // failure callback gets an empty message.
        logResultDebug("Http request:- Pull Offer SDP Failed. ", result, currentUser)
        with(callback) {
            pulloffferSdpFailure("")
        }
    }
}
