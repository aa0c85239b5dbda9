/*
 * Converts the calls from a sync response using the tab type and stores them through the
 * missed-or-meeting insert for the repository's current user.
 */
package com.zoho.cliq.chatclient.calls.data.repository

import com.zoho.cliq.chatclient.calls.data.local.entities.CallsEntity
import com.zoho.cliq.chatclient.calls.data.remote.entities.CallsResponse
import com.zoho.cliq.chatclient.calls.data.repository.mapper.toCallsEntity
import com.zoho.cliq.chatclient.calls.domain.entities.CallTabType
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.utils.APIErrorResponse

/**
 * Inserts synced missed calls or meetings. */
internal fun insertSyncedMissedOrMeetingCalls(
    remoteResponse: APIResult<CallsResponse, APIErrorResponse>,
    repository: CallsRepository,
    callTabType: CallTabType
) {

    // When the response or its data is null, the function returns without writing anything.
    remoteResponse.data?.data?.let { missedCallOrMeetingsReceivedFromRemote ->

        val missedCallsOrMeetingData: List<CallsEntity> =
            missedCallOrMeetingsReceivedFromRemote.toCallsEntity(callTabType)

        // The body matches insertFetchedMissedOrMeetingCalls and writes to the same
        // missed-or-meeting target.
        repository.localDataSource.insertMissedOrMeetingCallsIntoTable(
            missedCallsOrMeetingData,
            repository.currentUser
        )
    }

}
