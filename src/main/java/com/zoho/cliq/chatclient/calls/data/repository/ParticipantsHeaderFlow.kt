/*
 * Collecting this flow collects the untyped upstream through a ParticipantsHeaderCollector, so
 * callers receive participant lists with headers.
 */
package com.zoho.cliq.chatclient.calls.data.repository

import com.zoho.cliq.chatclient.calls.domain.entities.ParticipantWithHeader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantsHeaderFlow(
    private val upstream: Flow<List<Any?>>
) : Flow<List<ParticipantWithHeader>> {

    override suspend fun collect(collector: FlowCollector<List<ParticipantWithHeader>>) {
        upstream.collect(ParticipantsHeaderCollector(collector))
    }

}
