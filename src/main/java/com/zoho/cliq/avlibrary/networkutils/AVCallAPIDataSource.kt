/*
 * Wraps one user's audio/video call endpoints in suspend methods. Each method passes its arguments
 * unchanged to a helper and returns that helper's Result without looking at it. The class keeps
 * only userId and the retrofit builder as shared state, and no method stores anything between
 * calls, so the caller alone decides the order of calls.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.google.gson.JsonObject
import org.json.JSONObject

/**
 * The 1:1 call API of one user: every endpoint returns a Result.
 */
class AVCallAPIDataSource(
    var userId: String,
    val avRetrofitBuilder: AVRetrofitBuilder,
) {

    // Each call goes through its request helper in this package, which adds the user's OAuth
    // token and session id and turns the response into a Result. The helpers named like these
    // members (addUsersInAVCall, avStatus, calculateCDNRTT, callAVSendIceCandidates,
    // callAnswerCall, stats, uploadClientLogs) are called directly as extensions.

    suspend fun callReceived(callId: String, requestBody: JSONObject, sessionId: String?): Result<JsonObject?> =
        callReceivedApiCall(callId, requestBody, sessionId)

    /**
     * requestBody may be null here and is passed on as is, whereas micUpdate requires a body.
     */
    suspend fun camUpdate(callId: String, requestBody: JSONObject?, sessionId: String?): Result<Unit> =
        camUpdateApiCall(callId, requestBody, sessionId)

    suspend fun cancelCall(callId: String, sessionId: String?): Result<Unit> =
        cancelCallApiCall(callId, sessionId)

    suspend fun declineCall(callId: String, sessionId: String?): Result<Unit> =
        declineCallApiCall(callId, sessionId)

    suspend fun endCall(callId: String, sessionId: String?): Result<Unit> =
        endCallApiCall(callId, sessionId)

    /**
     * Uses a URL supplied by the caller in place of a call id, so the endpoint is chosen outside
     * this class.
     */
    suspend fun endCallWithUrl(url: String, sessionId: String?): Result<Unit> =
        endCallWithUrlRequest(url, sessionId)

    /**
     * sequenceNo is forwarded exactly as given; this class keeps no counter, so any change between
     * polls is up to the caller.
     */
    suspend fun frequentPolling(callId: String, sequenceNo: Int, sessionId: String?): Result<JsonObject> =
        frequentPollingRequest(callId, sequenceNo, sessionId)

    /**
     * This is the only method here without a sessionId, so no session value is passed to its
     * helper.
     */
    suspend fun handOffCall(callId: String, requestBody: JSONObject): Result<JsonObject> =
        handOffCallRequest(callId, requestBody)

    suspend fun holdStatusUpdate(callId: String, requestBody: JSONObject, sessionId: String?): Result<Unit> =
        holdStatusUpdateRequest(callId, requestBody, sessionId)

    /**
     * The userId parameter shadows the class property, so the value forwarded is this argument and
     * not the userId the data source was built with.
     */
    suspend fun initiateAVCall(
        userId: String,
        currentUserId: String,
        callType: String,
        clientSupport: JSONObject,
        isSecretChatCall: Boolean?
    ): Result<JsonObject> =
        // currentUserId goes before userId here, the reverse of this method's own parameter order.
        initiateAVCallRequest(currentUserId, userId, callType, clientSupport, isSecretChatCall)

    /**
     * Unlike the methods above, this builds a one-shot helper object that holds this data source
     * and the arguments, then invokes it at once with ().
     */
    suspend fun micUpdate(callId: String, requestBody: JSONObject, sessionId: String?): Result<Unit> =
        AVCallAPIDataSourceMicUpdateMakeApiCall(this, callId, requestBody, sessionId)()

    suspend fun pullOfferSdp(callId: String, sessionId: String?): Result<JsonObject> =
        AVCallAPIDataSourcePullOfferSdpMakeApiCall(this, callId, sessionId)()

    /**
     * Follows the same pattern as micUpdate; punchEventsOnCallEnd below uses a separate helper
     * with the same arguments.
     */
    suspend fun punchEvents(callId: String, requestBody: JSONObject, sessionId: String?): Result<Unit> =
        AVCallAPIDataSourcePunchEventsMakeApiCall(this, callId, requestBody, sessionId)()

    suspend fun punchEventsOnCallEnd(callId: String, requestBody: JSONObject, sessionId: String?): Result<Unit> =
        AVCallAPIDataSourcePunchEventsOnCallEndMakeApiCall(this, callId, requestBody, sessionId)()

    suspend fun sendAVCallOfferSdp(callId: String, requestBody: JSONObject, sessionId: String?): Result<Unit> =
        sendAVCallOfferSdpRequest(callId, requestBody, sessionId)

    suspend fun sendAnswerSdp(callId: String, requestBody: JSONObject, sessionId: String?): Result<Unit> =
        sendAnswerSdpRequest(callId, requestBody, sessionId)

    suspend fun sendClientLog(callId: String, sessionId: String?): Result<Unit> =
        sendClientLogRequest(callId, sessionId)

    /**
     * A null requestBody is forwarded rather than replaced, so sendFeedBackRequest decides how to
     * handle it.
     */
    suspend fun sendFeedBack(callId: String, requestBody: JSONObject?, sessionId: String?): Result<Unit> =
        sendFeedBackRequest(callId, requestBody, sessionId)
}
