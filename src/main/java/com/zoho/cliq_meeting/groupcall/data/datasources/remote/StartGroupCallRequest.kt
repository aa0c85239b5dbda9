/*
 * Builds the JSON body for starting a group call from the call scope, meeting configuration and
 * media options. It sends that body through the meeting API service together with the token,
 * session and identifier values, and wraps the HTTP response in an AVResult. The token and session
 * ID are supplied as lambdas and are only invoked when the request is sent, after the body is
 * complete. Optional fields are added only when they carry a value, so the server sees them as
 * absent rather than empty. A failed response becomes an error holding the error body text.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.google.gson.Gson
import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.constants.CallScopeType
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType
import com.zoho.cliq_meeting.groupcall.data.CallScope
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingConfiguration
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Locale

/**
 * This is a suspend function which creates a meeting API service request to start a group call and returns an [AVResult].
 */
suspend fun startGroupCallRequest(
    callScope: CallScope,
    source: MeetingAPIDataSource,
    oAuthToken: () -> String,
    sessionID: () -> String,
    calendarUid: String?,
    conferenceSkey: String?,
    eventId: String?,
    scheduledHostId: String?,
    deviceId: String?,
    meetingConfiguration: MeetingConfiguration,
    title: String? = null,
    groupCallType: GroupCallType,
    isAudioMuted: Boolean,
    isVideoMuted: Boolean,
    recordingIndex: Long,
    coHostList: ArrayList<String> = arrayListOf(),
    speakerList: ArrayList<String> = arrayListOf(),
    isHdVideoQuality: Boolean
): AVResult<Unit?> {

    //creating scope hashMap
    val scope = HashMap<String, Any>()
    // Lowercasing with Locale.ENGLISH keeps an enum name such as CHAT mapping to "chat" whatever
    // the device locale is.
    scope["type"] = callScope.type.name.lowercase(Locale.ENGLISH)
    if (callScope.type == CallScopeType.CHAT) {
        // A chat scope sends only the first id as chat_id, so ids must hold at least one element
        // here; every other scope type sends the whole list as user_ids.
        scope["chat_id"] = callScope.ids[0]
    } else {
        scope["user_ids"] = callScope.ids
    }

    //creating configurations JSONObject
    val configurations = JSONObject()
    // The access arrays are Gson-encoded into strings, so these values reach the server as JSON
    // text inside a string field rather than as nested arrays.
    configurations.put(
        "screen_share",
        Gson().toJson(meetingConfiguration.screenShareAccessArray)
    )
    configurations.put(
        "grid_view",
        Gson().toJson(meetingConfiguration.gridViewAccessArray)
    )
    configurations.put(
        "recording_access",
        meetingConfiguration.recordingAccess
    )

    // Boolean settings are sent as the strings "enabled" or "disabled", not as JSON booleans.
    configurations.put(
        "waiting_room",
        if (meetingConfiguration.waitingRoomEnabled) "enabled" else "disabled"
    )

    configurations.put(
        "chat_access",
        if (meetingConfiguration.chatAccess) "enabled" else "disabled"
    )

    configurations.put(
        "edit_whiteboard",
        if (meetingConfiguration.editWhiteboard) "enabled" else "disabled"
    )

    configurations.put(
        "special_reactions",
        if (meetingConfiguration.specialReactions) "enabled" else "disabled"
    )

    configurations.put(
        "reaction_view",
        meetingConfiguration.reactionView
    )

    //creating request JSON
    val json = JSONObject()
    if (title != null) {
        json.put("title", title)
    }
    json.put("type", groupCallType.name.lowercase(Locale.ENGLISH))
    json.put("connection_mode", "unified")
    json.put("enable_mixing", true)
    // The scope map is likewise put as a Gson string, whereas configurations below is nested as a
    // real object.
    json.put("scope", Gson().toJson(scope))
    json.put("conference_mode", "smart")
    // These fixed values are sent on every request, independent of any parameter.
    json.put("main_speaker_count", 1)
    json.put("speaker_count", 7)
    json.put("participant_count", 1000)
    json.put("configurations", configurations)

    val audioJson = JSONObject()
    audioJson.put("muted", isAudioMuted)
    json.put("audio", audioJson)

    // The video object is added only for VIDEO calls, so isVideoMuted is ignored for any other
    // type.
    if (groupCallType == GroupCallType.VIDEO) {
        val videoJson = JSONObject()
        videoJson.put("muted", isVideoMuted)
        json.put("video", videoJson)
    }

    // Zero means no index is sent; for example, 3 adds "recording_index":3.
    if (recordingIndex != 0L) {
        json.put("recording_index", recordingIndex)
    }

    if (coHostList.isNotEmpty()) {
        json.put("cohost_ids", Gson().toJson(coHostList))
    }

    // Speakers go into a panel whose user_ids is a Gson-encoded string, with allow_members always
    // false.
    if (speakerList.isNotEmpty()) {
        json.put("panel", JSONObject().apply {
            put("user_ids", Gson().toJson(speakerList))
            put("allow_members", false)
        })
    }

    // When HD is off, the field is omitted rather than sent with another value.
    if (isHdVideoQuality) {
        json.put("video_quality", "hd")
    }

    //creating body
    val requestBody = json.toString()
    //adding header values in retrofit call
    val response = source.retrofitBuilder.meetingAPIService.startGroupCall(
        oAuthToken(),
        sessionID(),
        calendarUid,
        conferenceSkey,
        eventId,
        scheduledHostId,
        deviceId, requestBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    )

    //returning result
    return if (response.isSuccessful) AVResult.success(response.body())
    else AVResult.error(response.errorBody()?.string() ?: "", null)
}
