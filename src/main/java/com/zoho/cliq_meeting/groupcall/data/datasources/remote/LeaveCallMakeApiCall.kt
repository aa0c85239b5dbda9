/*
 * Sends a leave request for a call through the meeting API service, optionally naming a host to
 * hand over to, and maps the response to an AVResult.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun MeetingAPIDataSource.leaveCallMakeApiCall(
    assignHostId: String?,
    callId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?
): AVResult<Unit?> {
    // With no assignHostId, the body is an empty JSON object, "{}", and is still sent.
    val requestData = JSONObject().apply {
        assignHostId?.let {
            put("host_id", it)
        }
    }

    val response = retrofitBuilder.meetingAPIService.leaveMeeting(
        callId, oAuthToken(), sessionID(), deviceId,
        requestData.toString().toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        ),
    )

    return if (response.isSuccessful) {
        AVResult.success(response.body())
    } else {
        AVResult.error(response.errorBody()?.string() ?: "", null)
    }
}
