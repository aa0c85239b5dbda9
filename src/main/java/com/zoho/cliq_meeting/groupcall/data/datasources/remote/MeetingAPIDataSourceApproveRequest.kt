package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import okhttp3.RequestBody.Companion.toRequestBody

/**
 *  To approve a request of the given type
 *
 *  @param callId
 *  @param approveUserId
 *  @param requestType
 *
 *  @return AVResult<Unit>
 */
internal suspend fun MeetingAPIDataSource.approveRequest(
    callId: String, approveUserId: String, requestType: String, oAuthToken: () -> String,
    sessionID: () -> String, deviceId: String?): AVResult<Unit> {
    // All details travel as call arguments; the body is empty and has no media type.
    val response = retrofitBuilder.meetingAPIService.approveRequest(
        callId,
        approveUserId,
        requestType,
        oAuthToken(),
        sessionID(),
        deviceId,
        "".toRequestBody()
    )
    // Failure returns the error body text, or empty when there is none.
    return if (response.isSuccessful) AVResult.success(response.body())
    else AVResult.error(response.errorBody()?.string().orEmpty(), null)
}
