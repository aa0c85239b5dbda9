/*
 * Turns participant rows into StagePlayer objects, choosing each row's stage type, role, video,
 * whiteboard stream and gesture from its string fields. The current user's video is the
 * MeetingVideo passed in. Other rows get their video from the repository's media connection data
 * source, and the current user's name becomes the localized "you" string.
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

internal class StagePlayerMapper(private val repository: MeetingRepository) : (List<ParticipantsEntity>, MeetingVideo?) -> List<StagePlayer> {

    /** participantEntities to StagePlayer */
    override fun invoke(participantEntities: List<ParticipantsEntity>, meetingVideo: MeetingVideo?): List<StagePlayer> =
            participantEntities.map {

                // An unknown or null stage type falls back to USER.
                val stageType = when (it.participantStageType) {
                    "screenshare" -> StageType.SCREEN_SHARING
                    "whiteboard"  -> StageType.WHITE_BOARD
                    else          -> StageType.USER
                }
                // Only exact lowercase strings match, so "Host" or null becomes INVITEE.
                val role = when (it.role) {
                    "host"      -> Role.HOST
                    "co_host"   -> Role.CO_HOST
                    "member"    -> Role.MEMBER
                    else        -> Role.INVITEE
                }
                // Branch order matters. The current user always gets the passed meetingVideo, even
                // on a screenshare row, and a "user" row with a null streamId gets null.
                val ownMeetingVideo = when {
                    it.id == repository.userID -> meetingVideo
                    it.streamId != null && it.participantStageType == "user"
                    -> repository.mediaConnectionDataSource.getMeetingVideo(it.streamId)
                    // Screenshare rows share the one screen-share video, whatever their streamId.
                    it.participantStageType == "screenshare"
                    -> repository.mediaConnectionDataSource.getScreenShareVideo()
                    else
                    -> null
                }
                // Only whiteboard rows pass their streamId on, and all other rows get null.
                val whiteBoardStreamId = if (it.participantStageType == "whiteboard")
                    it.streamId else null

                // The stored gesture name is compared against the lower-cased constant names
                val gestureNameValue =
                        when (it.gestureName) {
                            "NO".lowercase(Locale.ENGLISH) -> GestureName.NO
                            "YES".lowercase(Locale.ENGLISH) -> GestureName.YES
                            "TIMEOUT".lowercase(Locale.ENGLISH) -> GestureName.TIMEOUT
                            "FAST".lowercase(Locale.ENGLISH) -> GestureName.FAST
                            "SLOW".lowercase(Locale.ENGLISH) -> GestureName.SLOW
                            else -> GestureName.NO_VOTE
                        }

                // A stored gesture that matches none of the five lower-cased names, such as "Yes"
                // or null, becomes NO_VOTE.
                StagePlayer(
                    it.id,
                    if (it.id == repository.userID) CliqMeeting.context.getString(R.string.meeting_you_text) else it.name,
                    stageType,
                    role,
                    it.micStatus,
                    it.cameraStatus,
                    it.speaking,
                    ownMeetingVideo,
                    whiteBoardStreamId,
                    gestureName=gestureNameValue
                )
            }

}
