package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.domain.entities.StagePlayer

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that pushes every emitted stage players list into the repository's in-memory store.
 */
class StagePlayersCollector(
    private val repository: MeetingRepository
) : FlowCollector<ArrayList<StagePlayer>> {

    /**
     * Stores the collected stage players list in the repository's in-memory data source.
     */
    override suspend fun emit(value: ArrayList<StagePlayer>) {
        repository.inMemoryDataSource.updateStagePlayersList(value)
    }
}
