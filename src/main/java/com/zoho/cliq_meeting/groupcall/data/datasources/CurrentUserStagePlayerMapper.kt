/*
 * Builds a StagePlayer from a participant entity and an optional video by turning the entity's
 * string fields for stage type, role, member type and gesture into enum values, with a default for
 * any unrecognised or null string. It returns null when no entity is given, and replaces the
 * current user's name with a fixed "You".
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.av_core.webrtcconnection.MeetingVideo
import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.domain.entities.StagePlayer
import com.zoho.cliq_meeting.groupcall.domain.entities.StageType

import java.util.Locale

internal class CurrentUserStagePlayerMapper(private val repository: MeetingRepository) {
    operator fun invoke(it: ParticipantsEntity?, video: MeetingVideo?): StagePlayer? {
        val stageType = if (it?.participantStageType == "screenshare") StageType.SCREEN_SHARING else StageType.USER
        val role = when (it?.role) {
            "member" -> Role.MEMBER
            "host" -> Role.HOST
            "co_host" -> Role.CO_HOST
            else -> Role.INVITEE
        }
        val memberType =
            if (it?.memberType == "active") MemberType.ACTIVE else MemberType.SILENT
        // Each literal is lowered with the English locale, so only lowercase values such as "no"
        // or "timeout" match; "NO" falls through to NO_VOTE.
        val gestureName = when (it?.gestureName) {
            "NO".lowercase(Locale.ENGLISH) -> GestureName.NO
            "YES".lowercase(Locale.ENGLISH) -> GestureName.YES
            "TIMEOUT".lowercase(Locale.ENGLISH) -> GestureName.TIMEOUT
            "FAST".lowercase(Locale.ENGLISH) -> GestureName.FAST
            "SLOW".lowercase(Locale.ENGLISH) -> GestureName.SLOW
            else -> GestureName.NO_VOTE
        }
        // The mappings above run even for a null entity; only here does null become a null result.
        it?.let {
            return StagePlayer(
                id = it.id,
                name = if (it.id == repository.userID) "You" else it.name,
                stageType = stageType,
                role = role,
                micStatus = it.micStatus,
                cameraStatus = it.cameraStatus,
                speaking = it.speaking,
                meetingVideo = video,
                gestureName = gestureName,
                memberType = memberType
            )

        } ?: return null
    }
}
