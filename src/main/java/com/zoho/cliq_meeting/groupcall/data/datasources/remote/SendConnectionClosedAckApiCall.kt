/*
 * Tells the meeting API that the call's connections are closed by sending a connections_closed
 * message, and returns the HTTP outcome as an AVResult.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun MeetingAPIDataSource.sendConnectionClosedAckApiCall(
    callId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?
): AVResult<Unit> {

    // Both stream objects always carry audio set to true and nothing else, so the payload is the
    // same whatever arguments are passed.
    val requestData = JSONObject().apply {

        val upStream = JSONObject().apply {
            put("audio", true)
        }

        val downStream = JSONObject().apply {
            put("audio", true)
        }

        put("type", "connections_closed")
        put("up_stream", upStream)
        put("down_stream", downStream)

    }

    val response = this.retrofitBuilder.meetingAPIService.sendAck(
        callId, oAuthToken(), sessionID(), deviceId,
        requestData.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    )
    return if (response.isSuccessful) {
        AVResult.success(response.body())
    } else {
        // The error body is read into a string once, at this point.
        AVResult.error(response.errorBody()?.string() ?: "", null)
    }

}
