/*
 * Builds the JSON body that reports gathered ICE candidates for one call direction and posts it.
 * The body also carries the connection mode and the upstream flag. The token and session lambdas
 * are read only when the request is made. A 2xx response gives a success result; any other status
 * gives an error carrying the error body text, or an empty string when there is none.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.google.gson.Gson
import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingConnectionMode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun MeetingAPIDataSource.sendIceCandidates(
    oAuthToken: () -> String,
    sessionID: () -> String,
    callId: String,
    deviceId: String?,
    reconnection: Boolean,
    is_upstream: Boolean,
    iceCandidates: ArrayList<Any>,
    connectionMode: MeetingConnectionMode
): AVResult<Unit> {

    val jsonObject = JSONObject()
    // The type is "restart" only when reconnection and is_upstream are both true; a downstream
    // reconnection still sends "init".
    jsonObject.put("type", if (reconnection && is_upstream) "restart" else "init")
    // Gson first turns the list into a JSON text, so the field holds that text as a quoted string
    // value rather than a nested array.
    jsonObject.put("ice_candidates", Gson().toJson(iceCandidates))
    // For example, a mode whose enum name is UDP would be sent as "udp".
    jsonObject.put("connection_type", connectionMode.name.lowercase())
    jsonObject.put("is_upstream", is_upstream)
    val json = jsonObject.toString()

    val meetingAPIService = retrofitBuilder.meetingAPIService

    val response = meetingAPIService.sendIceCandidates(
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
