/*
 * Converts a list of domain users into Room participant rows for one call, running on the IO
 * dispatcher. Both overloads build identical rows. Each user becomes an invitee with the
 * lowercased string form of MemberType.ACTIVE, mic, camera, hold and speaking off, and ringing
 * taken from isRingAll.
 */
package com.zoho.cliq_meeting.groupcall.data.mappers

import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Kotlin picks this overload over the List one whenever the receiver's static type is ArrayList,
 * because it is the more specific receiver.
 */
suspend fun ArrayList<User>.offerToRoomEntity(
    callId: String,
    isRingAll: Boolean
    ): List<ParticipantsEntity> = withContext(Dispatchers.IO) {
    // The mapping below works on this snapshot copy of the receiver.
    val list = toList()
    // Built but not used further
    val map = associate { p -> p.userId to p }
    // addedTime is read once per element, so rows from one call can differ by a few milliseconds.
    // An empty input gives an empty list.
    list.map { p ->
        ParticipantsEntity(
            meetingId = callId,
            id = p.userId,
            name = p.userName,
            description = p.description,
            participantStageType = "user",
            memberType = MemberType.ACTIVE.toString().lowercase(Locale.ENGLISH),
            role = "invitee",
            micStatus = false,
            micUnMuteRestricted = false,
            cameraStatus = false,
            holdStatus = false,
            speaking = false,
            ringing = isRingAll,
            addedTime = System.currentTimeMillis())
    }.toList()
}

/**
 * Same mapping for any other List receiver; keep both bodies in step when changing fields.
 */
suspend fun List<User>.offerToRoomEntity(
    callId: String,
    isRingAll: Boolean
    ): List<ParticipantsEntity> = withContext(Dispatchers.IO) {
    val list = toList()
    // Built but not used further
    val map = associate { p -> p.userId to p }
    list.map { p ->
        ParticipantsEntity(
            meetingId = callId,
            id = p.userId,
            name = p.userName,
            description = p.description,
            participantStageType = "user",
            memberType = MemberType.ACTIVE.toString().lowercase(Locale.ENGLISH),
            role = "invitee",
            micStatus = false,
            micUnMuteRestricted = false,
            cameraStatus = false,
            holdStatus = false,
            speaking = false,
            ringing = isRingAll,
            addedTime = System.currentTimeMillis())
    }.toList()
}
