/*
 * Deletes the approved user's speaker request in the current call from local storage.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.groupcall.data.HandleSpeakerRequestMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantRequestType

/** Removes an approved speaker request from the local data source */
internal suspend fun MeetingRepository.removeApprovedSpeakerRequest(approvedSpeakerRequest: HandleSpeakerRequestMessage) {
    // The request is identified by the call id, the approved user id and the SPEAKER type.
    localDataSource.removeRequest(getCheckedCallId(), approvedSpeakerRequest.approvedUserId, ParticipantRequestType.SPEAKER)
}
