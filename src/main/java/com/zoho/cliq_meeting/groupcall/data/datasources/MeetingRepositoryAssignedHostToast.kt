/*
 * Shows a toast saying who was assigned as host, using the assigned id from the replaced-host
 * message.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.data.HandleReplacedHostMessage

suspend fun MeetingRepository.announceAssignedHost(handleReplacedHost:HandleReplacedHostMessage){
    // The current user sees the localized "you" text instead of their stored name.
    val assignedName= if (handleReplacedHost.assignedHostId==userID){
        CliqMeeting.context.getString(com.zoho.cliq_meeting.R.string.meeting_you_text)
    } else {
        localDataSource.getUserName(handleReplacedHost.assignedHostId,handleReplacedHost.conferenceId)
    }
    inMemoryDataSource.triggerToastMessage("$assignedName have been assigned as Host")
}
