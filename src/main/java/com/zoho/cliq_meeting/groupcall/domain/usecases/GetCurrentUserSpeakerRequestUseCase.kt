/*
 * Forwards the repository's currentUserSpeakerReqState Boolean flow, whose values may themselves
 * be null; without a repository, the flow is null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetCurrentUserSpeakerRequestUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): Flow<Boolean?>? {
        return meetingRepository?.currentUserSpeakerReqState
    }
}
