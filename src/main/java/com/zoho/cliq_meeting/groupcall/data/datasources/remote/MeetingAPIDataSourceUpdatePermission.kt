/*
 * Sends one call's permission settings to the server as a JSON body and wraps the HTTP outcome in
 * an AVResult. Each MeetingConfiguration field is mapped onto a snake_case key, with boolean
 * toggles sent as "enabled" or "disabled" strings. The body then goes out through
 * meetingAPIService.updatePermission.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.google.gson.Gson
import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingConfiguration
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun MeetingAPIDataSource.updatePermission(
    configuration: MeetingConfiguration,
    callId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?
): AVResult<Unit> {
    val requestData = JSONObject()
    // Gson produces JSON text, which JSONObject stores as a string value, so this array reaches
    // the server quoted inside the body rather than as a nested array; grid_view below works the
    // same way.
    requestData.put("screen_share", Gson().toJson(configuration.screenShareAccessArray))
    requestData.put("grid_view", Gson().toJson(configuration.gridViewAccessArray))
    requestData.put("recording_access", configuration.recordingAccess)
    requestData.put("waiting_room", if(configuration.waitingRoomEnabled) "enabled" else "disabled")
    requestData.put("chat_access", if(configuration.chatAccess) "enabled" else "disabled")
    requestData.put("edit_whiteboard", if(configuration.editWhiteboard) "enabled" else "disabled")
    requestData.put("special_reactions", if(configuration.specialReactions) "enabled" else "disabled")
    requestData.put("reaction_view", configuration.reactionView)
    // The token and session lambdas are invoked at this point, so each request reads their current
    // values.
    val response = retrofitBuilder.meetingAPIService.updatePermission(
        callId,
        oAuthToken(),
        sessionID(),
        deviceId,
        requestData.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    )
    return if (response.isSuccessful) {
        return AVResult.success(response.body())
    } else {
        // A failed response yields its error body text, or an empty string when there is none.
        return AVResult.error(response.errorBody()?.string() ?: "", null)
    }
}
