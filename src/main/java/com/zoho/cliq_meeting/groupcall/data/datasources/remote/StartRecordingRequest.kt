/*
 * Sends a start-recording call for the given call id, passing the token and session lambdas'
 * values and the device id. It returns the parsed StartRecordingResponse on success, or the error
 * body text otherwise.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.StartRecordingResponse
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun startRecordingRequest(
    source: MeetingAPIDataSource,
    callId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?
): AVResult<StartRecordingResponse?> {
    // The body is empty and has no media type, because the call carries no payload.
    val body = "".toRequestBody(null)
    //adding header values in retrofit call
    val response = source.retrofitBuilder.meetingAPIService.startRecording(
        callId,
        oAuthToken(),
        sessionID(),
        deviceId,
        body
    )

    //returning error / response
    return if (response.isSuccessful) AVResult.success(response.body())
    else AVResult.error(response.errorBody()?.string() ?: "", null)
}
