/*
 * Sends a switched-to-silent acknowledgement for a call through the meeting API service's general
 * ack endpoint.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun MeetingAPIDataSource.sendSwitchSilentAck(
    callId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?,
): AVResult<Unit> {
    val jsonObject = JSONObject()
    // Unlike the screen-share requests, this body carries only the type, with no peer or
    // connection type; the response maps to an AVResult the same way.
    jsonObject.put("type", "switched_to_silent")
    return retrofitBuilder.meetingAPIService.sendAck(
        callId = callId,
        authToken = oAuthToken(),
        sessionID = sessionID(),
        deviceId = deviceId,
        requestFile = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    ).run {
        if (isSuccessful) AVResult.success(body())
        else AVResult.error(errorBody()?.string() ?: "", null)
    }
}
