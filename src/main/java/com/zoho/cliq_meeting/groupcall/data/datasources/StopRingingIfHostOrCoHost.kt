/*
 * Handles a stop-ringing message by turning off ringing for each listed target, but only when the
 * current user is host or co-host.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.StopRingingMessage
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import kotlinx.coroutines.flow.first

internal suspend fun stopRingingIfHostOrCoHost(
    stopRingingMessage: StopRingingMessage,
) {
    // The role is read once from the role flow; with no repository it is null, so nothing is
    // stopped.
    val currentUserRole = CliqMeeting.meetingRepository?.currentUserRoleTypeFlow?.first()
    if (currentUserRole in listOf(Role.HOST, Role.CO_HOST)) {
        stopRingingMessage.target.forEach { target ->
            CliqMeeting.meetingRepository?.updateRingUser(
                false,
                target.id
            )
        }
    }
}
