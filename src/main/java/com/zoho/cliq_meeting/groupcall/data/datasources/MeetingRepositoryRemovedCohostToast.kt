/*
 * Shows a toast saying a user was removed as cohost. The current user is named by the localized
 * "you" text.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.data.HandleModifiedCohosts

suspend fun MeetingRepository.showCohostRemovedToast(userId:String,modifiedCohosts: HandleModifiedCohosts){
    val showingName=if (userId == userID){
        CliqMeeting.context.getString(
            com.zoho.cliq_meeting.R.string.meeting_you_text)
    } else {
        // Any other user is named from the local store for this conference.
        localDataSource.getUserName(userId,modifiedCohosts.conferenceId)
    }
    inMemoryDataSource.triggerToastMessage("$showingName have been removed as Cohost")
}
