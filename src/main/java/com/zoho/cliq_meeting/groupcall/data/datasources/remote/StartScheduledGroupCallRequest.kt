/*
 * Builds and sends the request that starts a scheduled group call. It uses the same scope, media
 * and fixed fields as the unscheduled start, but leaves out meeting configurations, the recording
 * index, co-hosts and the panel. Only conferenceSkey and deviceId are passed alongside the token
 * and session values, which are read when the call is sent. The response maps to an AVResult:
 * success with the body, or an error with the error body text.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.google.gson.Gson
import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.constants.CallScopeType
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.data.CallScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Locale

/**
 * This is a suspend function which creates a meeting API service request to start a scheduled group call and returns an [AVResult].
 */
suspend fun startScheduledGroupCallRequest(
    callScope: CallScope,
    source: MeetingAPIDataSource,
    oAuthToken: () -> String,
    sessionID: () -> String,
    conferenceSkey: String?,
    deviceId: String?,
    title: String? = null,
    groupCallType: GroupCallType,
    isAudioMuted: Boolean,
    isVideoMuted: Boolean,
    isHdVideoQuality: Boolean
): AVResult<Unit?> {

    //creating scope hashMap
    val scope = hashMapOf<String, Any>()
    scope["type"] = callScope.type.name.lowercase(Locale.ENGLISH)
    if (callScope.type == CallScopeType.CHAT) {
        // Unlike the unscheduled start, empty ids are tolerated here, and the scope then carries
        // only its type.
        if(callScope.ids.isNotEmpty()) {
            scope["chat_id"] = callScope.ids[0]
        }
    } else {
        if(callScope.ids.isNotEmpty()) {
            scope["user_ids"] = callScope.ids
        }
    }

    //creating request JSON
    val json = JSONObject()
    if (title != null) {
        json.put("title", title)
    }
    json.put("type", groupCallType.name.lowercase(Locale.ENGLISH))
    json.put("connection_mode", "unified")
    json.put("enable_mixing", true)
    // The scope map is Gson-encoded and stored as a string value, not as a nested object.
    json.put("scope", Gson().toJson(scope))
    json.put("conference_mode", "smart")
    json.put("main_speaker_count", 1)
    json.put("speaker_count", 7)
    json.put("participant_count", 1000)


    val audioJson = JSONObject()
    audioJson.put("muted", isAudioMuted)
    json.put("audio", audioJson)

    // Only VIDEO calls get a video object; for other types, isVideoMuted has no effect on the
    // request.
    if (groupCallType == GroupCallType.VIDEO) {
        val videoJson = JSONObject()
        videoJson.put("muted", isVideoMuted)
        json.put("video", videoJson)
    }

    // When HD is off, the field is omitted entirely.
    if (isHdVideoQuality) {
        json.put("video_quality", "hd")
    }

    //creating body
    val requestBody = json.toString()
    //adding header values in retrofit call
    val response = source.retrofitBuilder.meetingAPIService.startScheduledGroupCall(
        oAuthToken(),
        sessionID(),
        conferenceSkey,
        deviceId,
        requestBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    )

    //returning result
    return if (response.isSuccessful) AVResult.success(response.body())
    else AVResult.error(response.errorBody()?.string() ?: "", null)
}
