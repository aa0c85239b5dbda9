/*
 * Holds one participant's state for the grid: id, name, role, mic, camera and speaking flags, and
 * optional video. It also carries an optional stream id, defaulting to null, a gesture name, and a
 * member type that defaults to ACTIVE.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

import com.zoho.av_core.webrtcconnection.MeetingVideo
import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.data.GestureName

data class GridPlayer(
    val id : String,
    val name : String,
    val role: Role
    ,val micStatus : Boolean
    ,val cameraStatus : Boolean
    ,val speaking : Boolean
    ,val meetingVideo : MeetingVideo?
    ,val streamId:String? = null,
    val gestureName:GestureName,
    val memberType: MemberType = MemberType.ACTIVE,
)
