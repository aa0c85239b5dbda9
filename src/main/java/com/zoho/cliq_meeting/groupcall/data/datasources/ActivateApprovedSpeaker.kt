package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.data.HandleSpeakerRequestMessage

/** Activates the approved speaker by updating their member type in the local data source */
internal suspend fun MeetingRepository.activateApprovedSpeaker(approvedSpeakerRequest: HandleSpeakerRequestMessage) {
    // Promotes the approved user to MemberType.ACTIVE in the checked call; the speaker request
    // itself stays until removed separately.
    localDataSource.updateParticipantMemberType(getCheckedCallId(), approvedSpeakerRequest.approvedUserId, MemberType.ACTIVE)
}
