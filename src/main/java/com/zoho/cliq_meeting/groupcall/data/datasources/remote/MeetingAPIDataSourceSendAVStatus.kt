/*
 * Reports the muted flag for one AVStatusMode to the call's AV status endpoint, along with a
 * timestamp. It maps the HTTP result to an AVResult the same way the other request helpers do.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.commons.AVStatusMode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Locale

/**
 * Helper function for sendAVStatus
 */
internal suspend fun MeetingAPIDataSource.sendAVStatusRequest(
    callId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?,
    mode: AVStatusMode,
    muted: Boolean
): AVResult<Unit> {
    val json = JSONObject().apply {
        // The mode's lowercased name is the key, so a mode named X produces {"x":{"muted":true}}.
        put(
            mode.name.lowercase(Locale.ENGLISH),
            JSONObject().put(
                "muted",
                muted
            )
        )
        // Server time from the meeting observer is used first; the device clock is used only when
        // the observer or its server time is null.
        put(
            "time",
            CliqMeeting.meetingObserver?.getServerTime() ?: System.currentTimeMillis()
        )
    }
    val requestData = json.toString()
    val response = retrofitBuilder.meetingAPIService.sendAVStatus(
        callId = callId,
        authToken = oAuthToken(),
        sessionID = sessionID(),
        deviceId = deviceId,
        requestFile = requestData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    )
    return if (response.isSuccessful) {
        AVResult.success(response.body())
    } else {
        AVResult.error(response.errorBody()?.string().orEmpty(), null)
    }
}
