/*
 * Returns the same currentLocalUser flow as GetCurrentLocalUserStagePlayerUseCase, with no
 * filtering of its own, and returns null when no repository is set.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.entities.StagePlayer
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetCurrentLocalUserVideoUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): Flow<StagePlayer?>? {
        return meetingRepository?.currentLocalUser
    }
}
