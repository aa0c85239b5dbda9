/*
 * Reports a missed-on-busy status for a call and only logs the outcome, calling no callbacks. It
 * uses the shared API data source when one is set. Otherwise it builds a one-off data source for
 * the user.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs
import org.json.JSONObject

internal suspend fun missedOnBusyRequest(
    currentUser: String,
    callId: String,
    bodyObj: JSONObject,
    startTime: Long
) {
    val result = if (CallServiceV2.avAPICallDataSource != null) CallServiceV2.avAPICallDataSource?.avStatus (
        callId,
        bodyObj,
        if (ZAVCallv2Util.getHandler()?.isAVLibraryWmsEnabledMobile(currentUser) == true) WebSocketConnectionHandler.sessionId.value else null
    )
    else {
        // The fallback needs the handler to return an app URL and a user agent, since the !!
        // assertions throw otherwise. A slash is appended to the trimmed URL to form the base
        // address.
        AVCallAPIDataSource(
            currentUser, AVRetrofitBuilder(
                (ZAVCallv2Util.getHandler()?.getAppUrl(currentUser)!!.trim() + "/"),
                ZAVCallv2Util.getHandler()?.getUserAgent(currentUser)!!,
                true,
                currentUser
            )
        ).avStatus(
            callId,
            bodyObj,
            if (ZAVCallv2Util.getHandler()?.isAVLibraryWmsEnabledMobile(currentUser) == true) WebSocketConnectionHandler.sessionId.value else null
        )
    }

    if (result != null && result.status == Result.Status.SUCCESS) {
        // Elapsed time is measured from the caller's startTime, not from the start of this
        // function.
        val timeTaken = System.currentTimeMillis() - startTime
        CallLogs.d(
            currentUser,
            "Http request:- CALL_MISSED_ON_BUSY Success | timeTaken - $timeTaken | ${result.data}"
        )
    }
    else {
        CallLogs.d(currentUser, "Http request:- CALL_MISSED_ON_BUSY ${result?.data}")
    }
}
