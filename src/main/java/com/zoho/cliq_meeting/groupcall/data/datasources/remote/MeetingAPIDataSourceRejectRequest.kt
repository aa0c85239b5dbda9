/*
 * Sends a rejection of one user's request of a given type in a call, using an empty body with no
 * content type, and maps the Retrofit response to an AVResult.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun MeetingAPIDataSource.rejectRequest(
    callId: String,
    rejectUserId: String,
    requestType: String,
    oAuthToken:()->String,
    sessionID:()->String,
    deviceId: String?
): AVResult<Unit> {
    // Token and session are read at call time.
    return retrofitBuilder.meetingAPIService.rejectRequest(
        callId,
        rejectUserId,
        requestType,
        oAuthToken(),
        sessionID(),
        deviceId,
        "".toRequestBody(null)
    ).run {
        if (isSuccessful)
            AVResult.success(body())
        else
            AVResult.error(errorBody()?.string() ?: "", null)
    }
}
