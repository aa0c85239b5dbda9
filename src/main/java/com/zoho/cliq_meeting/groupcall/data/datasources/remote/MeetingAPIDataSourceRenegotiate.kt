/*
 * Sends an SDP description and the connection type to the call's renegotiate endpoint as a JSON
 * body. It maps the HTTP response to an AVResult: a 2xx status becomes success with the body, and
 * any other status becomes an error carrying the error body text.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingConnectionMode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Locale

internal suspend fun MeetingAPIDataSource.renegotiateRequest(
    callId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?,
    sdp: String,
    connectionMode: MeetingConnectionMode
): AVResult<Unit> {
    val json = JSONObject().apply {
        put("description", sdp)
        // Locale.ENGLISH keeps the lowercased enum name the same whatever the device locale is.
        put("connection_type", connectionMode.name.lowercase(Locale.ENGLISH))
    }
    val requestData = json.toString()
    val response = retrofitBuilder.meetingAPIService.renegotiate(
        callId = callId,
        authToken = oAuthToken(),
        sessionID = sessionID(),
        deviceId = deviceId,
        requestFile = requestData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    )
    return if (response.isSuccessful) {
        AVResult.success(response.body())
    } else {
        AVResult.error(response.errorBody()?.string().orEmpty(), null)
    }
}
