/*
 * Reports to the meeting API that a media connection for the call has reached the connected state,
 * with a flag saying whether it is the upstream connection.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun MeetingAPIDataSource.sendDownStreamConnectedStatusApiCall(
    callId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?,
    is_upstream: Boolean
): AVResult<Unit> {

    val requestData = JSONObject().apply {
        put("connection_state", "connected")
        // The flag is sent unchanged, so true marks the upstream connection and false the
        // downstream one.
        put("is_upstream", is_upstream)
    }.toString()

    val response = this.retrofitBuilder.meetingAPIService.sendAVStatus(
        callId, oAuthToken(), sessionID(), deviceId,
        requestData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    )
    return if (response.isSuccessful) {
        AVResult.success(response.body())
    } else {
        AVResult.error(response.errorBody()?.string() ?: "", null)
    }

}
