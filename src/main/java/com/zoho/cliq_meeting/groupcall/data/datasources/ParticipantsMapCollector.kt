/*
 * Turns each emitted list of participant rows into a role-keyed map of display participants and
 * passes it downstream. Every incoming list is grouped into a brand-new map, so each downstream
 * value reflects only that one list. The repository's userID picks out the current user, whose
 * entry gets a localized label in place of their name. The map is ordered by role rank and then
 * alphabetically by role name.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant
import com.zoho.cliq_meeting.groupcall.domain.entities.UserType

import java.util.Locale

import kotlin.collections.toSortedMap

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that transforms the List<ParticipantsEntity> into Map<String, List<MeetingParticipant>>
 */
class ParticipantsMapCollector(
    private val collector: FlowCollector<Map<String, List<MeetingParticipant>>>,
    private val repository: MeetingRepository
) : FlowCollector<List<ParticipantsEntity>> {
    override suspend fun emit(value: List<ParticipantsEntity>) {
        val groupedData = mutableMapOf<String, MutableList<MeetingParticipant>>()
        value.forEach { participantsModel ->
            // Silent members are listed under the audience group
            val role = if(participantsModel.role == "member" && participantsModel.memberType == "SILENT".lowercase(Locale.ROOT)) "audience" else participantsModel.role
            // The group key can be "audience" while the participant's role field still holds
            // "member". The userType is ACTIVE only when memberType is exactly "active"; any other
            // value, such as "silent", becomes SILENT.
            groupedData.getOrPut(role) { mutableListOf() }.apply {
                add(
                    MeetingParticipant(
                        id = participantsModel.id,
                        name = if(participantsModel.id == repository.userID) CliqMeeting.context.getString(R.string.meeting_you_text) else participantsModel.name ,
                        description = participantsModel.description,
                        userType =  if(participantsModel.memberType == "active" ) UserType.ACTIVE else UserType.SILENT,
                        role = participantsModel.role,
                        micStatus = participantsModel.micStatus,
                        cameraStatus = participantsModel.cameraStatus,
                        holdStatus = participantsModel.holdStatus,
                        speaking = participantsModel.speaking,
                        isRinging = participantsModel.ringing,
                        audioWeight = participantsModel.audioWeight,
                        gesture = participantsModel.gestureName
                    )
                )
            }
        }
        // A comparator result of 0 makes a sorted map merge two keys, and every unrecognised role
        // ranks 5. The thenBy tie-breaker on the role string keeps them apart, so "guest" and
        // "viewer" stay separate groups, ordered guest before viewer.
        collector.emit(groupedData.toSortedMap(ParticipantRoleComparator().thenBy { it }).filterKeys { it != null })
    }
}
