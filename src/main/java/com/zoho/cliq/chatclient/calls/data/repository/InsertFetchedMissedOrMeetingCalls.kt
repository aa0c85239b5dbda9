/*
 * Converts the calls in a fetch response to entities tagged with the given tab type and passes
 * them to the local data source's missed-or-meeting insert, tied to the repository's current user.
 */
package com.zoho.cliq.chatclient.calls.data.repository

import com.zoho.cliq.chatclient.calls.data.local.entities.CallsEntity
import com.zoho.cliq.chatclient.calls.data.remote.entities.CallsResponse
import com.zoho.cliq.chatclient.calls.data.repository.mapper.toCallsEntity
import com.zoho.cliq.chatclient.calls.domain.entities.CallTabType
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.utils.APIErrorResponse

/**
 * Inserts fetched missed calls or meetings. */
internal fun insertFetchedMissedOrMeetingCalls(
    remoteResponse: APIResult<CallsResponse, APIErrorResponse>,
    repository: CallsRepository,
    callTabType: CallTabType
) {

    // If the response payload or its data list is null, the insert is skipped without any error.
    remoteResponse.data?.data?.let { missedCallOrMeetingsReceivedFromRemote ->

        val missedCallsOrMeetingData: List<CallsEntity> =
            missedCallOrMeetingsReceivedFromRemote.toCallsEntity(callTabType)

        // Uses the missed-or-meeting table insert, unlike insertFetchedCalls, which writes to the
        // calls table.
        repository.localDataSource.insertMissedOrMeetingCallsIntoTable(
            missedCallsOrMeetingData,
            repository.currentUser
        )
    }

}
