/*
 * Deletes a denied user's speaker request from the current call's stored requests. It lowers the
 * local hand-raised state if the denied user is the current user.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.groupcall.data.HandleSpeakerRequestMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantRequestType

internal suspend fun MeetingRepository.removeDeniedSpeakerRequest(deniedSpeakerRequest: HandleSpeakerRequestMessage) {
    localDataSource.removeRequest(
        getCheckedCallId(),
        deniedSpeakerRequest.deniedUserId,
        ParticipantRequestType.SPEAKER
    )
    if (userID == deniedSpeakerRequest.deniedUserId){
        inMemoryDataSource.updateHandRaisedState(false)
    }
}
