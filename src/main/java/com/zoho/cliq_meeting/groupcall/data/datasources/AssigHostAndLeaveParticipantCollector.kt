/*
 * Converts each list of participant rows from upstream into a list of MeetingParticipant objects
 * and passes it to the wrapped collector, one output list per input list, with order and size
 * kept.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant
import com.zoho.cliq_meeting.groupcall.domain.entities.UserType

import kotlinx.coroutines.flow.FlowCollector

internal class AssigHostAndLeaveParticipantCollector<T>(
    private val collector: FlowCollector<List<MeetingParticipant>>
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // The cast is unchecked because T is erased, so a value that is not a list of
        // ParticipantsEntity fails with ClassCastException here, before the downstream collector
        // sees anything.
        collector.emit((value as List<ParticipantsEntity>).map {
            // Only a memberType exactly equal to "active" gives ACTIVE; null or any other text,
            // such as "Active", gives SILENT.
            MeetingParticipant(
                it.id,
                it.name,
                it.description,
                if (it.memberType == "active") UserType.ACTIVE else UserType.SILENT,
                it.role,
                it.micStatus,
                it.cameraStatus,
                it.holdStatus,
                it.speaking,
                it.ringing,
                it.audioWeight,
                it.gestureName,
            )
        })
    }

}
