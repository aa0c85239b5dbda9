/*
 * Sets the given user's role to co_host in the local participant record for the cohost update's
 * conference.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.HandleModifiedCohosts

suspend fun MeetingRepository.updateCohostRoleBlock(cohosts: HandleModifiedCohosts, userId: String) {
    localDataSource.updateParticipantRoleType(
        cohosts.conferenceId,
        userId,
        "co_host"
    )
}
