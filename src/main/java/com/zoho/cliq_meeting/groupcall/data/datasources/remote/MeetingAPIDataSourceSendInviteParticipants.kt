/*
 * Posts a list of user ids to invite into a call, together with a flag for whether invite mails go
 * out. The body is logged before the request is sent. There is no device id parameter here.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

suspend fun MeetingAPIDataSource.sendInviteParticipants(
    callId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    ids: List<String>,
    sendInviteMail: Boolean,
): AVResult<Unit> {
    val jsonObject = JSONObject()
    // The ids are copied into an ArrayList so that JSONArray can wrap them. An empty list sends an
    // empty array.
    jsonObject.put("ids", JSONArray(ArrayList(ids)))
    jsonObject.put("send_invite_mail", sendInviteMail)
    val json = jsonObject.toString()

    // The log line shows the body's first character, which is "{" for a JSONObject, and then the
    // full body.
    this.meetingLogD("jsonObject -> ${json[0]}\n$json")

    val meetingAPIService = retrofitBuilder.meetingAPIService

    val response = meetingAPIService.sendInviteParticipants(
        callId = callId,
        authToken = oAuthToken(),
        sessionID = sessionID(),
        requestFile = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    )
    // A success result carries the response body; any other status carries the error body text, or
    // an empty string.
    return if (response.isSuccessful) {
        AVResult.success(response.body())
    } else {
        AVResult.error(response.errorBody()?.string() ?: "", null)
    }
}
