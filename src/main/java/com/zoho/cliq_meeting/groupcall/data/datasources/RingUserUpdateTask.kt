/*
 * Sets the given user's ringing flag to false in local storage for the given call id.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.domain.entities.User

internal suspend fun MeetingRepository.ringUserUpdateTask(callId: String, user: User) {
    localDataSource.updateRingUser(
        meetingId = callId,
        userId = user.userId,
        isRinging = false
    )
}
