/*
 * Turns off the ring-all state only when the current user is host or co-host; with no repository
 * the role is null, so nothing changes.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import kotlinx.coroutines.flow.first

internal suspend fun updateRingAllDataIfHostOrCoHost() {
    val currentUserRole = CliqMeeting.meetingRepository?.currentUserRoleTypeFlow?.first()
    if (currentUserRole in listOf(Role.HOST, Role.CO_HOST)) {
        CliqMeeting.meetingRepository?.updateRingAllData(false)
    }
}
