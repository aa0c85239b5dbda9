/*
 * Asks the meeting service to remove one user's co-host role in a call and maps a 2xx reply to
 * success, or anything else to an error with the response's error text.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult

suspend fun MeetingAPIDataSource.removeCoHost(
    oAuthToken:()->String,
    sessionID:()->String,
    callId: String,
    userId: String,
    deviceId: String?,
): AVResult<Unit> {
    // The unnamed session argument must stay in the service method's fourth parameter slot.
    return retrofitBuilder.meetingAPIService.removeCoHost(
        callId = callId,
        userId = userId,
        authToken = oAuthToken(),
        sessionID(),
        deviceId = deviceId,
    ).run {
        if (isSuccessful)
            AVResult.success(body())
        else
            AVResult.error(errorBody()?.string() ?: "", null)
    }
}
