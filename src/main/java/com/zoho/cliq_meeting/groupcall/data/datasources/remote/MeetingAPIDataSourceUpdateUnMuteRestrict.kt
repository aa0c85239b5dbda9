/*
 * Sets, for a whole call, whether participants are kept from unmuting their audio, posts the flag
 * to the server and maps the response to an AVResult.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun MeetingAPIDataSource.updateUnMuteRestrict(
    unMuteRestrict: Boolean,
    callId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?
): AVResult<Unit> {
    val requestData = JSONObject()
    // The body is flat: false gives {"data_mode":"audio","unmute_restricted":false}.
    requestData.put("data_mode","audio")
    requestData.put("unmute_restricted",unMuteRestrict)
    val response = retrofitBuilder.meetingAPIService.updateUnMuteRestrict(
        callId,
        oAuthToken(),
        sessionID(),
        deviceId,
        requestData.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    )
    return if (response.isSuccessful) {
        return AVResult.success(response.body())
    } else {
        // The error text comes from the error body, and is empty when there is none.
        return AVResult.error(response.errorBody()?.string() ?: "", null)
    }
}
