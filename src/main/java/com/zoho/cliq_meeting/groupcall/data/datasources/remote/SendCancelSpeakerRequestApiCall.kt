/*
 * Asks the meeting API to cancel a speaker request for the given call and returns the outcome as
 * an AVResult.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun MeetingAPIDataSource.sendCancelSpeakerRequestApiCall(
    callId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?
): AVResult<Unit> {

    val requestData = ""

    // The body carries no content type, because toRequestBody is called without a media type.
    val response = this.retrofitBuilder.meetingAPIService.cancelSpeakerRequest(
        callId, oAuthToken(), sessionID(), deviceId,
        requestData.toRequestBody()
    )
    return if (response.isSuccessful) {
        AVResult.success(response.body())
    } else {
        AVResult.error(response.errorBody()?.string() ?: "", null)
    }

}
