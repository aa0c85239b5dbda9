/*
 * A terminal collector that passes every mapped grid player list to the repository's in-memory
 * data source.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.domain.entities.GridPlayer
import kotlinx.coroutines.flow.FlowCollector

internal class GridPlayersUpdateCollector(private val repository: MeetingRepository) :
    FlowCollector<List<GridPlayer>> {
    override suspend fun emit(value: List<GridPlayer>) {
        repository.inMemoryDataSource.updateGridPlayersList(value)
    }

}
