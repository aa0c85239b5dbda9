/*
 * Approves a participant request via the meeting repository; null if the repository is unset.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantRequestType
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class ApproveRequestUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke(userId: String, requestType: ParticipantRequestType): AVResult<Unit>? {
        // The repository takes the request type first, hence the swapped order.
        return meetingRepository?.approveRequest(requestType, userId)
    }
}
