/*
 * Adds a local participant row representing a screen-share stream in the current call, marked with
 * a "screenshare" role and name.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCallIdValue
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity
import java.util.Locale

internal suspend fun MeetingRepository.insertScreenShareParticipant(screenShareUserId: String) {
    // If there is no current call id, the row has no call to attach to, so the function returns
    // without inserting anything.
    val callId = getCallIdValue() as String? ?: return
    // The status is lowercased with the English locale, which gives "active" on any device locale,
    // and the join time is the current clock.
    localDataSource.insertParticipant(
        ParticipantsEntity(
            0,
            callId,
            screenShareUserId,
            "screenshare",
            "",
            "screenshare",
            "ACTIVE".lowercase(Locale.ENGLISH),
            "member",
            true,
            false,
            true,
            false,
            false,
            false,
            System.currentTimeMillis(),
            9999999,
            -10
        )
    )
}
