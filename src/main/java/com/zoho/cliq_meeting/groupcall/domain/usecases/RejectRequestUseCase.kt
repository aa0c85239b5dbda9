/*
 * Suspends to reject a participant's pending request of a given type, returning the repository's
 * AVResult, or null without a repository.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantRequestType
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class RejectRequestUseCase(var meetingRepository: BaseMeetingRepository?) {

    /**
     * The repository takes requestType before userId, the reverse of this signature's order.
     */
    suspend operator fun invoke(userId: String, requestType: ParticipantRequestType): AVResult<Unit>? =meetingRepository?.rejectRequest(requestType,userId)
}
