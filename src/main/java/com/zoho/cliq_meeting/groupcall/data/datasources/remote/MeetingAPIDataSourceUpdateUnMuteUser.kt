/*
 * Mutes or unmutes one user's audio in a call and, in the same request, sets whether that user may
 * unmute. The server outcome is returned as an AVResult.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun MeetingAPIDataSource.updateUnMuteUser(
    mute: Boolean,
    unMuteRestrict: Boolean,
    callId: String,
    userId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?
): AVResult<Unit> {
    val requestData = JSONObject()
    // The mute state is nested under audio while the restriction sits at the top level:
    // {"audio":{"muted":true},"unmute_restricted":true}.
    val audio = JSONObject()
    audio.put("muted", mute)
    requestData.put("audio", audio)
    requestData.put("unmute_restricted", unMuteRestrict)
    val response = retrofitBuilder.meetingAPIService.updateUnMuteUser(
        callId, userId,
        oAuthToken(), sessionID(),
        deviceId,
        requestData.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    )
    return if (response.isSuccessful) {
        return AVResult.success(response.body())
    } else {
        return AVResult.error(response.errorBody()?.string() ?: "", null)
    }
}
