/*
 * Approves a user's speaker request by posting a JSON body holding the session id, along with the
 * call, user, token and device id, then maps the HTTP outcome to an AVResult.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 *  To approve speaker request
 *
 *  @param callId
 *  @param approvedUserId
 *
 *  @return AVResult<Unit?>
 */
internal suspend fun MeetingAPIDataSource.approveSpeakerRequest(
    sessionID: () -> String, callId: String, approvedUserId: String, oAuthToken: () -> String, deviceId: String?): AVResult<Unit?> {
    val requestData = JSONObject()
    requestData.put("session_id", sessionID())
    val strRequestData = requestData.toString()

    val response = retrofitBuilder.meetingAPIService.approveSpeakerRequest(
        callId,
        approvedUserId,
        oAuthToken(),
        sessionID(),
        deviceId,
        strRequestData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    )
    // A non-2xx response becomes an error holding the error body text, or an empty string when
    // there is none.
    return if (response.isSuccessful) AVResult.success(response.body())
    else AVResult.error(response.errorBody()?.string().orEmpty(), null)
}
