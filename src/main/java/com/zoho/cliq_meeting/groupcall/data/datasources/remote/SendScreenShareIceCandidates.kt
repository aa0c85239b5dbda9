/*
 * Posts a list of screen-share ICE candidates to the meeting API service as a JSON body and maps
 * the response to an AVResult, the same way as the answer SDP request.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.google.gson.Gson
import com.zoho.av_core.AVResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun MeetingAPIDataSource.sendScreenShareIceCandidates(
    callId: String,
    peerId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?,
    iceCandidates: ArrayList<String>
): AVResult<Unit> {
    val jsonObject = JSONObject()

    jsonObject.put("type", "init")
    // Gson turns the list into JSON text that is stored as a string value, not as a nested array:
    // ["a","b"] is sent as "[\"a\",\"b\"]", and an empty list is sent as "[]".
    jsonObject.put("ice_candidates", Gson().toJson(iceCandidates))
    jsonObject.put("connection_type", "SCREEN".lowercase())

    val requestData = jsonObject.toString()
    return retrofitBuilder.meetingAPIService.sendScreenShareIceCandidates(
        callId = callId,
        peer = peerId,
        authToken = oAuthToken(),
        sessionID = sessionID(),
        deviceId = deviceId,
        requestFile = requestData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    ).run {
        if (isSuccessful) AVResult.success(body())
        else AVResult.error(errorBody()?.string() ?: "", null)
    }
}
