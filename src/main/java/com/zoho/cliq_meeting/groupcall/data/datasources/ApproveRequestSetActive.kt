/*
 * Marks the approved user as an ACTIVE member in local storage for the current call when invoked.
 * The call id cast throws if that id is null or not a String.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.groupcall.constants.MemberType
import kotlinx.coroutines.CoroutineScope

internal class ApproveRequestSetActive(
    private val repository: MeetingRepository,
    private val approveUserId: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.localDataSource.updateParticipantMemberType(
            getCheckedCallId(repository) as String,
            approveUserId,
            MemberType.ACTIVE
        )
    }
}
