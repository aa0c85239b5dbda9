/*
 * Sends a call invitation for the given call through the meeting API and reports success, or the
 * server's error text, as an AVResult.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun MeetingAPIDataSource.sendCallInvitationApiCall(
    callId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?
): AVResult<Unit> {

    val requestData = ""

    // The token and session suppliers are invoked here, once per request.
    val response = this.retrofitBuilder.meetingAPIService.sendCallInvitation(
        callId, oAuthToken(), sessionID(), deviceId,
        requestData.toRequestBody()
    )
    return if (response.isSuccessful) {
        AVResult.success(response.body())
    } else {
        AVResult.error(response.errorBody()?.string() ?: "", null)
    }

}
