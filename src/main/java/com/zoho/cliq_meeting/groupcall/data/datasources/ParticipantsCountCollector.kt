/*
 * Stores every emitted participant count in the repository's in-memory data source when used to
 * collect a flow.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import kotlinx.coroutines.flow.FlowCollector

class ParticipantsCountCollector(private val repository: MeetingRepository) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        repository.inMemoryDataSource.updateParticipantsCount(value)
    }

}
