/*
 * Requests a group call's details and maps the HTTP response to an AVResult, carrying the parsed
 * body on success or the error-body text (empty if absent) on failure.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.MeetingDetailsResponse

internal suspend fun MeetingAPIDataSource.getGroupCallDetailsRequest(
    callId: String,
    oAuthToken: () -> String,
    sessionId: () -> String,
    isStopRing: Boolean,
    deviceId: String?,
): AVResult<MeetingDetailsResponse> {
    // isStopRing is sent as the string "true" or "false", not as a boolean.
    val response = retrofitBuilder.meetingAPIService.getGroupCallDetails(
        callId,
        oAuthToken.invoke(),
        sessionId.invoke(),
        if (isStopRing) "true" else "false",
        deviceId
    )
    return if (response.isSuccessful) {
        AVResult.success(response.body())
    } else {
        AVResult.error(response.errorBody()?.string() ?: "", null)
    }
}
