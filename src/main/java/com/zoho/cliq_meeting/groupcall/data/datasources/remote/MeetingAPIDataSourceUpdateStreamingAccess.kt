/*
 * Turns public streaming on or off for a call by posting a configuration change, and reports the
 * HTTP result as an AVResult.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun MeetingAPIDataSource.updateStreamingAccess(
    allowExternalUser: Boolean,
    callId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?
): AVResult<Unit> {
    val requestData = JSONObject()
    // The flag is nested under a configurations object: true gives
    // {"configurations":{"public_streaming":true}}, which goes to the general configure endpoint.
    val configurations = JSONObject()
    configurations.put("public_streaming", allowExternalUser)
    requestData.put("configurations", configurations)
    val response = retrofitBuilder.meetingAPIService.configure(
        callId,
        oAuthToken(),
        sessionID(),
        deviceId,
        requestData.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    )
    return if (response.isSuccessful) {
        return AVResult.success(response.body())
    } else {
        // A non-2xx response carries its error body text, or an empty string if absent.
        return AVResult.error(response.errorBody()?.string() ?: "", null)
    }
}
