/*
 * Posts a named gesture for a call through the meeting API service with an empty body, reading the
 * token and session lambdas at request time and turning any non-success status into an error
 * holding the error body text.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun MeetingAPIDataSource.sendGesture(
    callId: String,
    gestureName: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?
): AVResult<Unit> {
    val meetingAPIService = retrofitBuilder.meetingAPIService

    val response = meetingAPIService.sendGesture(callId, gestureName,oAuthToken(), sessionID(),deviceId,"".toRequestBody())
    return if (response.isSuccessful) {
        AVResult.success(response.body())
    } else {
        AVResult.error(response.errorBody()?.string() ?: "", null)
    }
}
