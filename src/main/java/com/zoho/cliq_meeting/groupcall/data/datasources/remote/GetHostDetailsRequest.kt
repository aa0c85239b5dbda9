/*
 * Fetches host details for a call with fresh token and session values, and returns an AVResult
 * holding the parsed body or the error-body text.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HostDetailsResponse

internal suspend fun MeetingAPIDataSource.getHostDetailsRequest(
    callId: String,
    oAuthToken: () -> String,
    sessionId: () -> String,
    deviceId: String?,
): AVResult<HostDetailsResponse> {
    val response = retrofitBuilder.meetingAPIService.getHostDetails(
        callId,
        oAuthToken.invoke(),
        sessionId.invoke(),
        deviceId
    )
    return if (response.isSuccessful) {
        AVResult.success(response.body())
    } else {
        // With no error body, the message falls back to an empty string.
        AVResult.error(response.errorBody()?.string() ?: "", null)
    }
}
