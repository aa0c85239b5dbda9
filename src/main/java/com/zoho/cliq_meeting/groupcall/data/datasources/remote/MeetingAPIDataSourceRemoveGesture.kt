/*
 * Asks the meeting service to remove a named gesture in a call and maps a 2xx reply to success, or
 * anything else to an error with the response's error text.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult

suspend fun MeetingAPIDataSource.removeGesture(
    callId: String,
    gestureName: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?
): AVResult<Unit> {
    // The unnamed gestureName must stay in the service method's second parameter slot.
    return retrofitBuilder.meetingAPIService.removeGesture(
        callId = callId,
        gestureName,
        authToken = oAuthToken(),
        sessionID = sessionID(),
        deviceId = deviceId,
    ).run {
        if (isSuccessful)
            AVResult.success(body())
        else
            AVResult.error(errorBody()?.string() ?: "", null)
    }
}
