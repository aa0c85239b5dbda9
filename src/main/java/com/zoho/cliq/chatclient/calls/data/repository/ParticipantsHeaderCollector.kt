/*
 * Maps each untyped list of participant rows to domain participants, then to header-grouped
 * entries, and emits the result downstream.
 */
package com.zoho.cliq.chatclient.calls.data.repository

import com.zoho.cliq.chatclient.calls.data.local.entities.ParticipantsEntity
import com.zoho.cliq.chatclient.calls.data.repository.mapper.toParticipantDomainEntity
import com.zoho.cliq.chatclient.calls.data.repository.mapper.toParticipantHeader
import com.zoho.cliq.chatclient.calls.domain.entities.ParticipantWithHeader
import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantsHeaderCollector(
    private val downstream: FlowCollector<List<ParticipantWithHeader>>
) : FlowCollector<List<Any?>> {

    override suspend fun emit(value: List<Any?>) {

        // Elements must be ParticipantsEntity, and the header step runs on the list that has
        // already been mapped to domain participants.
        downstream.emit((value as List<ParticipantsEntity>).toParticipantDomainEntity().toParticipantHeader())
    }
}
