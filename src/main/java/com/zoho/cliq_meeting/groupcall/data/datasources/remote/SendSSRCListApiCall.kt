/*
 * Sends a handshake payload listing SSRC values for a call, together with the connection mode, and
 * wraps the HTTP result in an AVResult. The payload is built first and then posted with the
 * current token and session id.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.google.gson.Gson
import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingConnectionMode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Locale

internal suspend fun sendSSRCListApiCall(
    dataSource: MeetingAPIDataSource,
    callId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?,
    connectionMode: MeetingConnectionMode,
    ssrcList: List<Long>
): AVResult<Unit?> {
    val payload = JSONObject().also {
        it.put("connection_type", connectionMode.name.lowercase(Locale.ENGLISH))
        // A fixed marker labels this payload as a handshake.
        it.put("type", "handshake")
        // Gson turns the list into text such as [11,22], and that text is stored as a string
        // value, so the body holds "ssrc_list":"[11,22]" rather than a nested array.
        it.put("ssrc_list", Gson().toJson(ssrcList))
    }.toString()

    val response = dataSource.retrofitBuilder.meetingAPIService.sendSSRCList(
        callId, oAuthToken(), sessionID(), deviceId,
        payload.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    )

    return if (response.isSuccessful) {
        AVResult.success(response.body())
    } else {
        AVResult.error(response.errorBody()?.string() ?: "", null)
    }
}
