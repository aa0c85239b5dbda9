/*
 * Stores an incoming speaker request as a request row for the current call, using the requester's
 * name from the stored participant data. When the requester is the current user, it also marks the
 * local hand as raised.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.groupcall.data.HandleSpeakerRequestMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.RequestsEntity
import java.util.Locale

internal suspend fun MeetingRepository.insertSpeakerRequest(newSpeakerRequest: HandleSpeakerRequestMessage) {
    localDataSource.insertRequest(
        RequestsEntity(
            meetingId = getCheckedCallId(),
            userId = newSpeakerRequest.requesterId,
            requestName = "SPEAKER".lowercase(Locale.ROOT),
            userName = localDataSource.getParticipantData(getCheckedCallId(),newSpeakerRequest.requesterId).name
        )
    )
    if (userID == newSpeakerRequest.requesterId){
        inMemoryDataSource.updateHandRaisedState(true)
    }
}
