/*
 * Turns a map of member id to member data into participant rows for one call, on the IO
 * dispatcher. When a meeting observer is set, details for every member are fetched in one batch
 * and indexed by userId, so each row prefers the fetched name and takes its description.
 */
package com.zoho.cliq_meeting.groupcall.data.mappers

import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.Members
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.UserResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

suspend fun HashMap<String, Members>.offerToRoomEntity(
    callId: String,
    userId: String,
    hostId: String,
    isRingAll: Boolean
): List<ParticipantsEntity> = withContext(Dispatchers.IO) {
    // Null when no observer is set or the lookup returns null; rows then keep the member's own
    // name and get no description.
    val mapUserDetails = CliqMeeting.meetingObserver?.let { meetingObserver ->
        val userResponseList = ArrayList(this@offerToRoomEntity.map { UserResponse(it.key, it.value.name) })
        val usersDetails=meetingObserver.getUsersDetails(userResponseList)
        usersDetails?.associateBy { it.userId }
    }
    this@offerToRoomEntity.map {
        // A missing member type defaults to the lowercased MemberType.ACTIVE string;
        // Locale.ENGLISH keeps the casing independent of device locale.
        val memberType = it.value.memberType ?: MemberType.ACTIVE.toString().lowercase(Locale.ENGLISH)
        // silent members always have mic and video off
        val isSilent = memberType == "SILENT".lowercase()
        // Audio is on when not muted: muted=true gives false, a missing audio or muted value gives
        // true, and silent members are forced off; video follows the same rule. The role is "host"
        // only when the key equals hostId, and hold counts only for status "on".
        ParticipantsEntity(
            0,
            callId,
            it.key,
            mapUserDetails?.get(it.key)?.userName?:(it.value.name),
            mapUserDetails?.get(it.key)?.description,
            "user",
            memberType,
            if (hostId == it.key) "host" else "member",
            if (isSilent) false else it.value.audio?.muted?.not() ?: true,
            it.value.audio?.unMuteRestricted==true,
            if (isSilent) false else it.value.video?.muted?.not() ?: true,
            it.value.hold?.status == "on",
            false,
            isRingAll,
            System.currentTimeMillis(),
            0
        )
    }.toList()
}
