/*
 * Turns stored participant rows into stage players, one per row and in input order. Stage type,
 * role and video source come from each row's string fields. The display name depends on the type
 * and on whether the row is the local user. The stored gesture name is matched to a gesture value.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.av_core.webrtcconnection.MeetingVideo
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.domain.entities.StagePlayer
import com.zoho.cliq_meeting.groupcall.domain.entities.StageType
import java.util.Locale

suspend fun MeetingRepository.getStagePlayers(
    meetingId: String,
    participants: List<ParticipantsEntity>,
    localVideo: MeetingVideo?
): List<StagePlayer> {
    val stagePlayers = mutableListOf<StagePlayer>()
    for (participant in participants) {
        // Any stage type other than screenshare or whiteboard becomes USER.
        val type = when {
            participant.participantStageType == "screenshare" -> StageType.SCREEN_SHARING
            participant.participantStageType == "whiteboard" -> StageType.WHITE_BOARD
            else -> StageType.USER
        }
        // Any role other than member, host or co_host becomes INVITEE.
        val role = when (participant.role) {
            "member" -> Role.MEMBER
            "host" -> Role.HOST
            "co_host" -> Role.CO_HOST
            else -> Role.INVITEE
        }
        val streamId = participant.streamId
        // The branches are checked in order. The local user always gets localVideo, even when it
        // is null. A user row with a stream id gets that stream's video. A screenshare row gets
        // the single screen-share video. A whiteboard row gets no video.
        val video = when {
            participant.id == userID -> localVideo
            streamId != null && participant.participantStageType == "user" -> {
                mediaConnectionDataSource.getMeetingVideo(streamId)
            }
            participant.participantStageType == "screenshare" -> {
                mediaConnectionDataSource.getScreenShareVideo()
            }
            else -> null
        }
        // A screen share takes the name of the participant it belongs to, or a fixed label if none
        // is found. The local user is shown with the localized "you" text.
        val name = if (type == StageType.SCREEN_SHARING) {
            localDataSource.getUserName(participant.id,meetingId) ?: "User's Screenshare"
        } else {
            if ((participant.id == userID)) CliqMeeting.context.getString(R.string.meeting_you_text) else participant.name
        }
        val stage = StagePlayer(
            id = participant.id,
            name = name,
            stageType = type,
            role = role,
            micStatus = participant.micStatus,
            cameraStatus = participant.cameraStatus,
            speaking = participant.speaking,
            meetingVideo = video,
            streamId = if (participant.participantStageType == "whiteboard") streamId else null,
            // The stored gesture name is compared as-is against the lowercased gesture keys
            gestureName = when (participant.gestureName) {
                "NO".lowercase(Locale.ENGLISH) -> GestureName.NO
                "YES".lowercase(Locale.ENGLISH) -> GestureName.YES
                "TIMEOUT".lowercase(Locale.ENGLISH) -> GestureName.TIMEOUT
                "FAST".lowercase(Locale.ENGLISH) -> GestureName.FAST
                "SLOW".lowercase(Locale.ENGLISH) -> GestureName.SLOW
                else -> GestureName.NO_VOTE
            }
        )
        stagePlayers.add(stage)
    }
    return stagePlayers
}
