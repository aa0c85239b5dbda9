/*
 * Makes the given user host of the call through the meeting API service with an empty request
 * body, returning an AVResult built from the response.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import okhttp3.RequestBody.Companion.toRequestBody

/**
 *  To assign host through api
 *
 *  @param callId
 *  @param userId
 *
 *  @return AVResult<Unit>
 */
internal suspend fun MeetingAPIDataSource.assignHost(callId: String,
                                              userId: String, oAuthToken: () -> String, sessionID: () -> String,
                                              deviceId: String?): AVResult<Unit> {
    val response = retrofitBuilder.meetingAPIService.assignHost(
        callId,
        userId,
        oAuthToken(),
        sessionID(),
        deviceId,
        "".toRequestBody()
    )
    // Success requires a 2xx status; otherwise the error body text, empty if absent, becomes the
    // error message.
    return if (response.isSuccessful) AVResult.success(response.body())
    else AVResult.error(response.errorBody()?.string().orEmpty(), null)
}
