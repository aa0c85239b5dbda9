/*
 * Sends a screen-share SDP answer, together with its ICE candidate text, as a JSON body to the
 * meeting API service and wraps the response in an AVResult. The token and session id are passed
 * as functions and called while the request is built, so each send uses their current values.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun MeetingAPIDataSource.sendScreenShareAnswerSdp(
    callId: String,
    peerId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?,
    sdp: String,
    iceCandidateSdp: String
): AVResult<Unit> {
    val jsonObject = JSONObject()

    jsonObject.put("type", "init")
    jsonObject.put("description", sdp)
    jsonObject.put("ice_candidate", iceCandidateSdp)
    jsonObject.put("connection_type", "SCREEN".lowercase())

    val requestData = jsonObject.toString()
    return retrofitBuilder.meetingAPIService.sendScreenShareAnswerSdp(
        callId = callId,
        peer = peerId,
        authToken = oAuthToken(),
        sessionID = sessionID(),
        deviceId = deviceId,
        requestFile = requestData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    ).run {
        // A failed response with no error body gives an empty error message; exceptions thrown by
        // the call itself are not caught here.
        if (isSuccessful) AVResult.success(body())
        else AVResult.error(errorBody()?.string() ?: "", null)
    }
}
