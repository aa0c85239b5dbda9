/*
 * Saves each entry of the invited-members map as a participant row for the meeting. The map key
 * becomes the participant id and the entry's "name" becomes its name. Every other field gets fixed
 * invitee defaults: active member type, all media and status flags off, and zero audio weight.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity
import java.util.Locale

internal suspend fun MeetingRepository.insertInvitedMembers(
    meetingId: String,
    invitedMembersMap: HashMap<String, HashMap<String, Any?>>
) {
    for ((key, value) in invitedMembersMap) {
        // Only "name" is read from the inner map. addedTime is taken per entry, so rows from one
        // call can differ slightly.
        val invitedMemberData = ParticipantsEntity(
            pkId = 0,
            meetingId = meetingId,
            id = key,
            name = value["name"] as String,
            description = "",
            participantStageType = "user",
            memberType = MemberType.ACTIVE.toString().lowercase(Locale.ENGLISH),
            role = "invitee",
            micStatus = false,
            micUnMuteRestricted = false,
            cameraStatus = false,
            holdStatus = false,
            speaking = false,
            ringing = false,
            addedTime = System.currentTimeMillis(),
            audioWeight = 0
        )
        localDataSource.insertParticipant(
            invitedMemberData
        )
    }
}
