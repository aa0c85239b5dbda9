/*
 * Fetches meeting permissions without a call id, sending only the token, session and device id,
 * and maps the response to an AVResult.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.MeetingPermissionResponse

internal suspend fun MeetingAPIDataSource.getPermissionRequest(
    oAuthToken: () -> String,
    sessionId: () -> String,
    deviceId: String?,
): AVResult<MeetingPermissionResponse> {
    val response = retrofitBuilder.meetingAPIService.getPermission(
        oAuthToken.invoke(),
        sessionId.invoke(),
        deviceId
    )
    // isSuccessful is true only for 2xx status codes; any other status takes the error branch.
    return if (response.isSuccessful) {
        AVResult.success(response.body())
    } else {
        AVResult.error(response.errorBody()?.string() ?: "", null)
    }
}
