/*
 * Resets the given gesture type for a call by sending an empty request body to the reset endpoint,
 * then maps the HTTP result to an AVResult.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Helper function for resetGesture
 */
internal suspend fun MeetingAPIDataSource.resetGestureRequest(
    callId: String,
    gestureType: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?
): AVResult<Unit> {
    // The empty body is passed by position as the last argument, after the named ones.
    val response = retrofitBuilder.meetingAPIService.resetGesture(
        callId = callId,
        gestureType = gestureType,
        authToken = oAuthToken(),
        sessionID = sessionID(),
        deviceId = deviceId,
        "".toRequestBody()
    )
    return if (response.isSuccessful) {
        AVResult.success(response.body())
    } else {
        AVResult.error(response.errorBody()?.string().orEmpty(), null)
    }
}
