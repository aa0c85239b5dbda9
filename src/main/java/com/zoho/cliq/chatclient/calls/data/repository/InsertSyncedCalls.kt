/*
 * Writes the calls from a sync response into the calls table for the repository's current user,
 * after mapping them with the tab type.
 */
package com.zoho.cliq.chatclient.calls.data.repository

import com.zoho.cliq.chatclient.calls.data.remote.entities.CallsResponse
import com.zoho.cliq.chatclient.calls.data.repository.mapper.toCallsEntity
import com.zoho.cliq.chatclient.calls.domain.entities.CallTabType
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.utils.APIErrorResponse

/**
 * Inserts synced calls. */
internal fun insertSyncedCalls(
    remoteResponse: APIResult<CallsResponse, APIErrorResponse>,
    repository: CallsRepository,
    callTabType: CallTabType
) {

    // Skips without any error when the response or its data is null, which is the checked
    // counterpart of insertSyncedCallsUnchecked.
    remoteResponse.data?.data?.let { callsReceivedFromRemote ->

        val calls = callsReceivedFromRemote.toCallsEntity(callTabType)

        repository.localDataSource.insertCallsIntoTable(calls, repository.currentUser)
    }
}
