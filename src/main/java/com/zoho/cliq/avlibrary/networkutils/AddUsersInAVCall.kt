/*
 * Tells the server to add users to an existing call and logs how long it took. The internal
 * wrapper chooses a session id, calls the data-source extension and only logs the outcome, so the
 * caller gets nothing back. The extension builds the JSON request body, the OAuth token and the
 * session header. It then calls the Retrofit service and wraps the HTTP response in a Result.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs
import org.json.JSONObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun addUsersInAVCall(
    callId: String,
    bodyObject: JSONObject,
    currentUser: String,
    requestStartTime: Long
) {
    // The web socket session id is passed only when isAVLibraryWmsEnabledMobile is true for this
    // user. If the shared data source is null, the result is null and the failure branch logs.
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
        // Elapsed milliseconds since the caller's start stamp, so requestStartTime must come from
        // System.currentTimeMillis. For example, a start of 1000 and an end of 1250 log 250.
        val timeTaken = requestEndTime - requestStartTime
        CallLogs.d(currentUser, "Http request:- addUsersToOneToOneCall Success | timeTaken-$timeTaken")
    } else {
        CallLogs.d(currentUser, "Http request:- addUsersToOneToOneCall Failure ")
    }
}

suspend fun AVCallAPIDataSource.addUsersInAVCall(
    callId: String,
    requestBody: JSONObject,
    sessionId: String?
): Result<Unit> {

    val avCallAPIService = avRetrofitBuilder.getAvCallAPIService()
    val stringRequestBody =
        requestBody.toString().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    // The !! makes a missing handler or token throw rather than produce an error Result.
    val newAuthToken =
        ZAVCallv2Util.getHandler()?.getOAuthTokenForRetroFit(currentuserid = userId)!!
    // A caller-supplied session id wins only in the enabled mode. Otherwise the handler's session
    // id is always used and the argument is ignored.
    val newSessionId =
        if (ZAVCallv2Util.getHandler()?.isAVLibraryWmsEnabledMobile(currentuserid = userId) == true) {
            sessionId ?: ZAVCallv2Util.getHandler()?.getSessionId(currentUserId = userId)!!
        } else {
            ZAVCallv2Util.getHandler()?.getSessionId(currentUserId = userId)!!
        }
    val response =
        avCallAPIService.addUsersToOneToOneCall(
            callId = callId,
            body = stringRequestBody,
            authToken = newAuthToken,
            sessionId = newSessionId
        )
    return if (response.isSuccessful) {
        Result.success(data = response.body())
    } else {
        // A non-2xx response becomes an error whose message is the error body text, or an empty
        // string when there is no body.
        Result.error(message = response.errorBody()?.string() ?: "", null)
    }
}
