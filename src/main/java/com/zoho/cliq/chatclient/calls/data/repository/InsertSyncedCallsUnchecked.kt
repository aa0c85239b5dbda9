/*
 * Maps a sync response's calls with the tab type and inserts them into the calls table for the
 * current user, without checking that the data exists.
 */
package com.zoho.cliq.chatclient.calls.data.repository

import com.zoho.cliq.chatclient.calls.data.remote.entities.CallsResponse
import com.zoho.cliq.chatclient.calls.data.repository.mapper.toCallsEntity
import com.zoho.cliq.chatclient.calls.domain.entities.CallTabType
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.utils.APIErrorResponse

/**
 * Inserts synced calls, expecting the response data to be present. */
internal fun insertSyncedCallsUnchecked(
    repository: CallsRepository,
    remoteResponse: APIResult<CallsResponse, APIErrorResponse>,
    callTabType: CallTabType
) {

    // The !! throws NullPointerException if the response has no data, so the caller must confirm
    // the data is present first.
    val calls = remoteResponse.data!!.data.toCallsEntity(callTabType)

    repository.localDataSource.insertCallsIntoTable(calls, repository.currentUser)
}
