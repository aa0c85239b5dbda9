/*
 * Asks the meeting API service to reconnect the screen-share connection for one peer, sending only
 * the connection type in the body.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun MeetingAPIDataSource.sendScreenShareReconnection(
    callId: String,
    peerId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?
): AVResult<Unit> {
    val jsonObject = JSONObject()
    jsonObject.put("connection_type", "SCREEN".lowercase())
    val requestData = jsonObject.toString()
    return retrofitBuilder.meetingAPIService.sendScreenShareReconnection(
        callId = callId,
        peer = peerId,
        authToken = oAuthToken(),
        sessionID = sessionID(),
        deviceId = deviceId,
        requestFile = requestData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    ).run {
        // On success the result wraps body(); on failure the error body text becomes the error
        // message, or an empty string when there is none.
        if (isSuccessful) AVResult.success(body())
        else AVResult.error(errorBody()?.string() ?: "", null)
    }
}
