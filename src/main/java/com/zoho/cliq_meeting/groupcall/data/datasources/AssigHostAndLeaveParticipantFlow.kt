/*
 * Adapts a flow of participant rows into a flow of MeetingParticipant lists by collecting the
 * upstream through AssigHostAndLeaveParticipantCollector.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AssigHostAndLeaveParticipantFlow(
    private val upstream: Flow<List<ParticipantsEntity>>
) : Flow<List<MeetingParticipant>> {

    override suspend fun collect(collector: FlowCollector<List<MeetingParticipant>>) {
        // Each collect call starts a new upstream collection with its own wrapping collector.
        upstream.collect(AssigHostAndLeaveParticipantCollector(collector))
    }
}
