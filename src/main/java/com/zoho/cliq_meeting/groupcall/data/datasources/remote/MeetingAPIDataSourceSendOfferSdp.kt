/*
 * Posts the local SDP offer and an ICE candidate SDP string for a call as one JSON body. The type
 * field separates a fresh connection from a reconnection, and the connection mode is included. The
 * token and session lambdas are called only when the request is built. The HTTP status then
 * decides between a success result and an error holding the error body text.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingConnectionMode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Locale

suspend fun MeetingAPIDataSource.sendOfferSdp(
    callId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?,
    reconnection: Boolean,
    sdp: String,
    iceCandidateSdp: String,
    connectionMode: MeetingConnectionMode
): AVResult<Unit> {
    val jsonObject = JSONObject()
    // Unlike sendIceCandidates, any reconnection marks the offer "restart"; there is no upstream
    // condition.
    jsonObject.put("type", if (reconnection) "restart" else "init")
    jsonObject.put("description", sdp)
    jsonObject.put("ice_candidate", iceCandidateSdp)
    // Locale.ENGLISH keeps the lowercased enum name the same whatever the device locale.
    jsonObject.put("connection_type", connectionMode.name.lowercase(Locale.ENGLISH))
    val json = jsonObject.toString()

    val meetingAPIService = retrofitBuilder.meetingAPIService

    val response = meetingAPIService.sendOfferSdp(
        callId = callId,
        authToken = oAuthToken(),
        sessionID = sessionID(),
        deviceId = deviceId,
        requestFile = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    )
    return if (response.isSuccessful) {
        AVResult.success(response.body())
    } else {
        AVResult.error(response.errorBody()?.string() ?: "", null)
    }
}
