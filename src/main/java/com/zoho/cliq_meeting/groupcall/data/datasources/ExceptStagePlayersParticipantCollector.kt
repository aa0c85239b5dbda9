/*
 * Maps each emitted list of participant rows into MeetingParticipant objects for a wrapped
 * collector. The row whose id equals the repository's userID gets the localized "you" string
 * resource as its name.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant
import com.zoho.cliq_meeting.groupcall.domain.entities.UserType

import kotlinx.coroutines.flow.FlowCollector

internal class ExceptStagePlayersParticipantCollector<T>(
    private val collector: FlowCollector<List<MeetingParticipant>>,
    private val repository: MeetingRepository
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // The unchecked cast assumes each value is a List of ParticipantsEntity. repository.userID
        // is read again for every row, so a changed id takes effect from the next row mapped.
        collector.emit((value as List<ParticipantsEntity>).map {
            // Other rows keep their stored name, and only a memberType of exactly "active" maps to
            // ACTIVE, while everything else maps to SILENT.
            MeetingParticipant(
                it.id,
                if (it.id == repository.userID) CliqMeeting.context.getString(R.string.meeting_you_text) else it.name,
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
