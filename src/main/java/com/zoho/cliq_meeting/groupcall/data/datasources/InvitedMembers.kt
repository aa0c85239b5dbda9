package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity
import java.util.Locale

/**
 * Inserts one invitee row per map entry keyed by participant id, with mic, camera and sharing off.
 * Each value must hold a String "name", or the cast throws.
 */
internal suspend fun MeetingRepository.insertInvitedMembers(
    meetingId: String,
    invitedMembersMap: HashMap<String, HashMap<String, Any>>
) {
    for ((key, value) in invitedMembersMap) {
        val invitedMemberData = ParticipantsEntity(
            0,
            meetingId,
            key,
            value["name"] as String,
            "",
            "user",
            MemberType.ACTIVE.toString().lowercase(Locale.ENGLISH),
            "invitee",
            isMicrophoneOn = false,
            isCameraOn = false,
            isOwnVideoSharingOn = false,
            isOwnScreenSharingOn = false,
            isParticipantScreenSharingOn = false,
            speaking = false,
            lastUpdatedTime = System.currentTimeMillis(),
            0
        )
        localDataSource.insertParticipant(
            invitedMemberData
        )
    }
}
