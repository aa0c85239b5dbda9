/*
 * Saves the participants carried by a response into local storage, mapping them to entities tied
 * to the given nrsId.
 */
package com.zoho.cliq.chatclient.calls.data.repository

import com.zoho.cliq.chatclient.calls.data.remote.entities.ParticipantsResponse
import com.zoho.cliq.chatclient.calls.data.repository.mapper.toParticipantsEntity
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.utils.APIErrorResponse

/**
 * Inserts fetched participants data. */
internal fun insertFetchedParticipants(
    remoteResponse: APIResult<ParticipantsResponse, APIErrorResponse>,
    repository: CallsRepository,
    nrsId: String
) {
    // Nothing is written when data is null, and unlike the call inserts, no current user is
    // passed.
    remoteResponse.data?.data?.let { participantData ->

        repository.localDataSource.insertParticipantsData(
            participantData.toParticipantsEntity(
                nrsId = nrsId
            )
        )
    }
}
