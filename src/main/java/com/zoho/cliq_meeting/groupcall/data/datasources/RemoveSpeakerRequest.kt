/*
 * Drops the current user's speaker request for the checked call id from local storage, then marks
 * the hand as lowered in memory.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantRequestType

internal suspend fun MeetingRepository.removeSpeakerRequest(){
    localDataSource.removeRequest(meetingId = getCheckedCallId(), userId = userID,  participantRequestType = ParticipantRequestType.SPEAKER)
    inMemoryDataSource.updateHandRaisedState(isHandRaised = false)
}
