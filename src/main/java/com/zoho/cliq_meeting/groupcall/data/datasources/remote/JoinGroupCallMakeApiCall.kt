/*
 * Serializes the join options into a JSON body and posts it through the meeting API service,
 * turning the HTTP response into an AVResult. The token and session lambdas are called only when
 * the request is built.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun MeetingAPIDataSource.joinGroupCallMakeApiCall(
    callId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?,
    encryptedMeetingId: String?,
    groupCallType: GroupCallType,
    isAudioMuted: Boolean,
    isVideoMuted: Boolean,
    isHdVideoQuality: Boolean,
): AVResult<Unit?> {

    val requestData = JSONObject().apply {
        // The enum name is lowercased, so VIDEO is sent as "video".
        put("connection_type", groupCallType.name.lowercase())
        put("audio", JSONObject().put("muted", isAudioMuted))
        // Video mute state is sent only for VIDEO calls, so isVideoMuted is ignored for other call
        // types.
        if (groupCallType == GroupCallType.VIDEO) {
            put("video", JSONObject().put("muted", isVideoMuted))
        }

        // Non-HD requests leave out the video_quality key entirely.
        if (isHdVideoQuality)
            put("video_quality", "hd")

    }.toString()

    val response = retrofitBuilder.meetingAPIService.joinGroupCall(
        callId, oAuthToken(), sessionID(), deviceId, encryptedMeetingId, requestData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    )

    return if (response.isSuccessful) {
        AVResult.success(response.body())
    } else {
        AVResult.error(response.errorBody()?.string() ?: "", null)
    }
}
