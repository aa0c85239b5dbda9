/*
 * Marks the current user as a silent member in local storage for the current call; a call id that
 * is not a String fails the cast.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.groupcall.constants.MemberType

suspend fun MeetingRepository.updateSilentMemberTypeBlock() {
    localDataSource.updateParticipantMemberType(
        getCheckedCallId(this) as String,
        userID,
        MemberType.SILENT
    )
}
