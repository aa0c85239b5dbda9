/*
 * Makes the given user a co-host of the call through the meeting API service, sending an empty
 * request body, and turns the response into an AVResult.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import okhttp3.RequestBody.Companion.toRequestBody

/**
 *  To assign co host through api
 *
 *  @param callId
 *  @param userId
 *
 *  @return AVResult<Unit>
 */
internal suspend fun MeetingAPIDataSource.assignCoHost(callId: String,
                                                userId: String, oAuthToken: () -> String, sessionID: () -> String,
                                                deviceId: String?): AVResult<Unit> {
    // The token and session lambdas are invoked here, once per request.
    val response = retrofitBuilder.meetingAPIService.assignCoHost(
        callId,
        userId,
        oAuthToken(),
        sessionID(),
        deviceId,
        "".toRequestBody()
    )
    return if (response.isSuccessful) AVResult.success(response.body())
    else AVResult.error(response.errorBody()?.string().orEmpty(), null)
}
