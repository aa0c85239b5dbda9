/*
 * Fetches a channel's participant list and maps the HTTP response to an AVResult: the body on
 * success, the error-body text otherwise.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.ChatParticipantsResponse

internal suspend fun MeetingAPIDataSource.fetchChannelParticipantDataRequest(
    oAuthToken: () -> String,
    channelId: String,
    nextToken: String?,
    searchKey: String?
): AVResult<ChatParticipantsResponse> {
    // Only channelId, the token, nextToken and searchKey vary between calls; 100 and "name" are
    // fixed arguments on every call.
    val response = retrofitBuilder.meetingAPIService.fetchChannelParticipantList(
        channelId,
        oAuthToken.invoke(),
        100,
        nextToken,
        "name",
        searchKey
        )
    return if (response.isSuccessful) {
        AVResult.success(response.body())
    } else {
        AVResult.error(response.errorBody()?.string() ?: "", null)
    }
}
