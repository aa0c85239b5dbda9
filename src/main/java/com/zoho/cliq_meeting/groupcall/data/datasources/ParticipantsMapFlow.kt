/*
 * Presents a flow of participant lists as a cold flow of role-grouped maps. Each collect
 * subscribes to the source with a fresh grouping collector, so one map is emitted per upstream
 * list.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps a Flow<List<ParticipantsEntity>> to a
 * Flow<Map<String, List<MeetingParticipant>>> grouping participants by role name.
 */
class ParticipantsMapFlow(private val flow: Flow<List<ParticipantsEntity>> , private val repository: MeetingRepository) : Flow<Map<String, List<MeetingParticipant>>>
{
    /**
     * Upstream completion and errors pass straight through this single collect call.
     */
    override suspend fun collect(collector: FlowCollector<Map<String, List<MeetingParticipant>>>) {
        flow.collect(ParticipantsMapCollector(collector,repository))
    }
}
