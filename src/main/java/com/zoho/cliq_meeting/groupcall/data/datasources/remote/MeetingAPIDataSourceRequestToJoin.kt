/*
 * Asks to join a call by posting a JSON body whose type is knock, then turns the HTTP response
 * into an AVResult.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Helper function for requestToJoin
 */
internal suspend fun MeetingAPIDataSource.requestToJoinRequest(
    callId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?
): AVResult<Unit> {
    val requestData = JSONObject().apply {
        put("type", "knock")
    }
    // The token and session suppliers are called here, once each, so the request carries the
    // values current at send time.
    val response = retrofitBuilder.meetingAPIService.requestToJoin(
        callId = callId,
        authToken = oAuthToken(),
        sessionID = sessionID(),
        deviceId = deviceId,
        requestFile = requestData.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    )
    // A non-2xx response gives an error whose message is the error body, or empty text if there is
    // none.
    return if (response.isSuccessful) {
        AVResult.success(response.body())
    } else {
        AVResult.error(response.errorBody()?.string().orEmpty(), null)
    }
}
