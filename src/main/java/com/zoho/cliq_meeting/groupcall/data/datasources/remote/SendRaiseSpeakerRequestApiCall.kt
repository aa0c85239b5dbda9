/*
 * Asks the meeting server to raise a speaker request for a call and wraps the HTTP outcome in an
 * AVResult: the response body on success, or the error body text on failure.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun sendRaiseSpeakerRequestApiCall(
    dataSource: MeetingAPIDataSource,
    callId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?
): AVResult<Unit?> {
    // The token and session lambdas are invoked here, so each request reads their current values
    // rather than ones captured earlier.
    val response = dataSource.retrofitBuilder.meetingAPIService.raiseSpeakerRequest(
        callId,
        oAuthToken(),
        sessionID(),
        deviceId,
        "".toRequestBody()
    )

    return if (response.isSuccessful) {
        AVResult.success(response.body())
    } else {
        AVResult.error(response.errorBody()?.string() ?: "", null)
    }
}
