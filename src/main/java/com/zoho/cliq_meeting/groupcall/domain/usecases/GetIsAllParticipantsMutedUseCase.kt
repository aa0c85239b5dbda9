/*
 * Suspends to fetch the repository's all-participants-muted flow, and yields null when the
 * repository field is null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetIsAllParticipantsMutedUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke(): Flow<Boolean>? =meetingRepository?.isAllParticipantsMuted()
}
