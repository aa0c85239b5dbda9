/*
 * Ends a call remotely, mapping the HTTP response to an AVResult: success with its body, or an
 * error with the error-body text.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult

internal suspend fun MeetingAPIDataSource.endCallRequest(
    callId: String,
    oAuthToken: () -> String,
    sessionId: () -> String,
    deviceId: String?,
): AVResult<Unit?> {
    // The token and session lambdas are invoked here, so each request reads their current values.
    val response = retrofitBuilder.meetingAPIService.endMeeting(
        callId,
        oAuthToken.invoke(),
        sessionId.invoke(),
        deviceId
    )
    return if (response.isSuccessful) {
        AVResult.success(response.body())
    } else {
        AVResult.error(response.errorBody()?.string() ?: "", null)
    }
}
