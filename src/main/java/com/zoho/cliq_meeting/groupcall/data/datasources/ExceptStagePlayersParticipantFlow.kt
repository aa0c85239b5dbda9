/*
 * Wraps a participant-row flow so that collecting it sends every upstream list through
 * ExceptStagePlayersParticipantCollector, which maps rows to MeetingParticipant and renames the
 * current user.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ExceptStagePlayersParticipantFlow(
    private val upstream: Flow<List<ParticipantsEntity>>,
    private val repository: MeetingRepository
) : Flow<List<MeetingParticipant>> {

    /**
     * Every new collector gets the same repository, so all collections find the current user
     * through it.
     */
    override suspend fun collect(collector: FlowCollector<List<MeetingParticipant>>) {
        upstream.collect(
            ExceptStagePlayersParticipantCollector(collector, repository)
        )
    }
}
