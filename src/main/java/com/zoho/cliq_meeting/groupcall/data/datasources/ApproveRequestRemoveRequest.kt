/*
 * Removes one participant request of the chosen type from local storage, keyed by the current call
 * id and the approved user's id.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantRequestType
import kotlinx.coroutines.CoroutineScope

internal class ApproveRequestRemoveRequest(
    private val repository: MeetingRepository,
    private val approveUserId: String,
    private val requestType: ParticipantRequestType
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Casting the call id throws on a null or non-String id, so nothing is removed in that
        // case.
        repository.localDataSource.removeRequest(
            getCheckedCallId(repository) as String,
            approveUserId,
            requestType
        )
    }
}
