/*
 * Builds one participant row for a user from a user-in message. It enriches the name and
 * description through the meeting observer and attaches a stream id when a mapping is given.
 */
package com.zoho.cliq_meeting.groupcall.data.mappers

import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleUserInMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.UserResponse
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD

fun HandleUserInMessage.offerToRoomEntity(callId: String, currentUserId: String, userStreamIdMapping: Map<String, String>?):ParticipantsEntity{
    val users = CliqMeeting.meetingObserver?.getUsersDetails(arrayListOf(UserResponse(userId,userName)))
    // Only the first returned detail is used; a null or empty result falls back to the message's
    // userName and no description.
    val user = if (users != null && users.isNotEmpty()) users[0] else null
   // The role is co_host only when the co-host list contains this userId; missing details give
   // member.
   val isCoHost = coHostsDetails?.userIds?.contains(this.userId)==true
    val callerType=if(isCoHost) "co_host" else "member"
    var updatedStreamId: String? = null
    // A mapping without this userId leaves streamId null, the same as passing no mapping.
    if(userStreamIdMapping != null){
        this.meetingLogD("userId $userId userStreamIdMapping $userStreamIdMapping")
        updatedStreamId = userStreamIdMapping[userId]
        this.meetingLogD("updatedStreamId $updatedStreamId")

    }

    // silent members always have mic and video off
    val isSilent = this.memberType == "SILENT".lowercase()

    // Audio and video follow the same muted and silent rules as the member-list mapper, but the
    // three flags after video are always false.
    return ParticipantsEntity(
        0,
        callId,
        this.userId,
        user?.userName?:this.userName,
        user?.description,
        "user",
        this.memberType,
        callerType,
        if (isSilent) false else audio?.muted?.not() ?: true,
        audio?.unMuteRestricted == true,
        if (isSilent) false else video?.muted?.not() ?: true,
        false,
        false,
        false,
        System.currentTimeMillis(),
        0,
        streamId = updatedStreamId
    )
}
