package com.zoho.cliq.avlibrary.networkutils


import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs

import org.json.JSONObject

internal suspend fun addUsersInAVCall(
    callId: String,
    bodyObject: JSONObject,
    currentUser: String,
    requestStartTime: Long
) {
    // The session id is sent only when WMS is enabled for this user, and the cast then needs a
    // String. A null data source gives a null result, which is logged as failure.
    val addUsersToOneToOneCallAPIResult =
        CallServiceV2.avAPICallDataSource?.addUsersInAVCall(
            callId,
            bodyObject,
            if (ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(currentUser) == true) {
                WebSocketConnectionHandler.sessionId.value as String
            } else {
                null
            }
        )
    if (addUsersToOneToOneCallAPIResult?.status == Result.Status.SUCCESS) {
        val requestEndTime = System.currentTimeMillis()
        val timeTaken = requestEndTime - requestStartTime
        CallLogs.d(currentUser, "Http request:- addUsersToOneToOneCall Success | timeTaken-$timeTaken")
    } else {
        CallLogs.d(currentUser, "Http request:- addUsersToOneToOneCall Failure ")
    }
}
