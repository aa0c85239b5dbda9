/*
 * Deletes the speaker request of the user who cancelled it from the current call's stored
 * requests. When that user is the current user, it also clears the local hand-raised state.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.groupcall.data.HandleSpeakerRequestMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantRequestType

internal suspend fun MeetingRepository.removeCancelledSpeakerRequest(cancelledSpeakerRequest: HandleSpeakerRequestMessage) {
    localDataSource.removeRequest(
        getCheckedCallId(),
        cancelledSpeakerRequest.cancelledUserId,
        ParticipantRequestType.SPEAKER
    )
    if (userID == cancelledSpeakerRequest.cancelledUserId){
        inMemoryDataSource.updateHandRaisedState(false)
    }
}
