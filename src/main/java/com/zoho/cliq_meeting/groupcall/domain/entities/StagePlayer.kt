/*
 * Holds the state of one stage tile: who or what it shows, its role, and its mic, camera and
 * speaking flags.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

import com.zoho.av_core.webrtcconnection.MeetingVideo
import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.data.GestureName

/**
 * Callers may omit streamId, memberType and both spotlight flags, which then default to null,
 * ACTIVE and false.
 */
data class StagePlayer(
    val id: String,
    val name: String,
    val stageType: StageType,
    val role: Role,
    val micStatus: Boolean,
    val cameraStatus: Boolean,
    val speaking: Boolean,
    val meetingVideo: MeetingVideo?,
    val streamId: String? = null,
    val gestureName: GestureName,
    val memberType: MemberType = MemberType.ACTIVE,
    val isSpotlightUser: Boolean = false,
    val isSpotlightUserJoined : Boolean = false
)
