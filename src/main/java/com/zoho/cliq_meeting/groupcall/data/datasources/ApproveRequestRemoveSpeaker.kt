/*
 * Removes the approved user's SPEAKER request from local storage for the current call id. The cast
 * throws first if that id is null or not a String.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantRequestType
import kotlinx.coroutines.CoroutineScope

internal class ApproveRequestRemoveSpeaker(
    private val repository: MeetingRepository,
    private val approveUserId: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.localDataSource.removeRequest(
            getCheckedCallId(repository) as String,
            approveUserId,
            ParticipantRequestType.SPEAKER
        )
    }
}
