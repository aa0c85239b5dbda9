/*
 * Adapts an untyped upstream flow into a Flow of grid player lists. Each collect call collects the
 * upstream anew, wrapping the caller's collector in a GridPlayersMapCollector.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.domain.entities.GridPlayer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GridPlayersMappingFlow(private val flow: Flow<Any?>,private val repository: MeetingRepository) :
    Flow<List<GridPlayer>> {
    override suspend fun collect(collector: FlowCollector<List<GridPlayer>>) {
        flow.collect(GridPlayersMapCollector(collector = collector,repository = repository))
    }

}
