/*
 * Inserts a sync response's calls, mapped with the tab type, into the missed-or-meeting table for
 * the current user, on the assumption that the data is present.
 */
package com.zoho.cliq.chatclient.calls.data.repository

import com.zoho.cliq.chatclient.calls.data.remote.entities.CallsResponse
import com.zoho.cliq.chatclient.calls.data.repository.mapper.toCallsEntity
import com.zoho.cliq.chatclient.calls.domain.entities.CallTabType
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.utils.APIErrorResponse

/**
 * Inserts synced missed calls or meetings, expecting the response data to be present. */
internal fun insertSyncedMissedOrMeetingCallsUnchecked(
    repository: CallsRepository,
    remoteResponse: APIResult<CallsResponse, APIErrorResponse>,
    callTabType: CallTabType
) {

    // The !! throws NullPointerException when data is null, so callers must check the response
    // first.
    val callsData = remoteResponse.data!!.data.toCallsEntity(callTabType)

    repository.localDataSource.insertMissedOrMeetingCallsIntoTable(callsData, repository.currentUser)

}
