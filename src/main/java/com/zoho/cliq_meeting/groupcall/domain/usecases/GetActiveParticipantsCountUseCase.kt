/*
 * Returns the repository's activeParticipantsList flow of Int values, or null when no repository
 * is set.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetActiveParticipantsCountUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): Flow<Int>? {
        return meetingRepository?.activeParticipantsList
    }
}
