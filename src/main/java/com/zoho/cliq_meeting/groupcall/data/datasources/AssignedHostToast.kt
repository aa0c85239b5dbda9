/*
 * Builds a toast naming the newly assigned host and hands the finished text to the in-memory data
 * source for display.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.data.HandleUserOutMessage

internal suspend fun MeetingRepository.assignedHostToast(handleUserOutMessage: HandleUserOutMessage) {
    val message = buildString {
        // If the assigned host is the current user, the localized "you" string is used; otherwise
        // the name is looked up for that id within the conference.
        if (handleUserOutMessage.assignedHostId == this@assignedHostToast.userID) {
            append(CliqMeeting.context.getString(R.string.meeting_you_text))
        } else {
            // Attempt to get the host name from the local data source
            val firstPart = localDataSource.getUserName(
                handleUserOutMessage.assignedHostId!!,
                handleUserOutMessage.conferenceId
            )
            append(firstPart)
        }
        // Both branches get this suffix, so a name "X" yields "X have been assigned as Host".
        append(" have been assigned as Host")
    }
    inMemoryDataSource.triggerToastMessage(message)
}
