/*
 * Stores the calls from a fetch response in the local calls table for the repository's current
 * user, after mapping them to entities with the tab type.
 */
package com.zoho.cliq.chatclient.calls.data.repository

import com.zoho.cliq.chatclient.calls.data.local.entities.CallsEntity
import com.zoho.cliq.chatclient.calls.data.remote.entities.CallsResponse
import com.zoho.cliq.chatclient.calls.data.repository.mapper.toCallsEntity
import com.zoho.cliq.chatclient.calls.domain.entities.CallTabType
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.utils.APIErrorResponse

/**
 * Inserts fetched calls. */
internal fun insertFetchedCalls(
    remoteResponse: APIResult<CallsResponse, APIErrorResponse>,
    repository: CallsRepository,
    callTabType: CallTabType
) {

    // If the response or its data is null, nothing is inserted and no error is raised.
    remoteResponse.data?.data?.let { callsReceivedFromRemote ->

        val callsData: List<CallsEntity> = callsReceivedFromRemote.toCallsEntity(callTabType)

        repository.localDataSource.insertCallsIntoTable(callsData, repository.currentUser)

    }

}
