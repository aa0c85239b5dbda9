/*
 * Shows a toast saying a participant was made cohost, naming them by their name in the given
 * conference.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.data.HandleModifiedCohosts

suspend fun MeetingRepository.cohostToastBlock(cohosts: HandleModifiedCohosts, userId: String) {
    // The current user is named with the localized string rather than looked up.
    val name = if (userId == userID) CliqMeeting.context.getString(R.string.meeting_you_text) else localDataSource.getUserName(
        userId,
        cohosts.conferenceId
    )
    val message = "$name have been assigned as Cohost"
    inMemoryDataSource.triggerToastMessage(message)
}
