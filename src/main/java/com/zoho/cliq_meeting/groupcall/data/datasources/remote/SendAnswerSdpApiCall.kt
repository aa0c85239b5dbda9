/*
 * Posts the answer SDP and the ICE candidate text for a call as a JSON init message, then wraps
 * the HTTP outcome in an AVResult.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingConnectionMode
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun MeetingAPIDataSource.sendAnswerSdpApiCall(
    callId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?,
    sdp: String,
    iceCandidateSdp: String,
    connectionMode: MeetingConnectionMode
): AVResult<Unit> {

    val requestData = JSONObject().apply {
        put("type", "init")
        put("description", sdp)
        put("ice_candidate", iceCandidateSdp)
        put("connection_type", connectionMode.name.lowercase(Locale.ENGLISH))
    }.toString()

    val response = this.retrofitBuilder.meetingAPIService.sendAnswerSdp(
        callId, oAuthToken(), sessionID(), deviceId,
        requestData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    )
    return if (response.isSuccessful) {
        AVResult.success(response.body())
    } else {
        // A failed response yields its error body text, falling back to an empty message when no
        // error body exists.
        AVResult.error(response.errorBody()?.string() ?: "", null)
    }

}
