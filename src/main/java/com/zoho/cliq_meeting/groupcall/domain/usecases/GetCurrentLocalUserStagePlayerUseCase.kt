/*
 * Returns the repository's currentLocalUser flow of StagePlayer values;
 * GetCurrentLocalUserVideoUseCase reads the same property, so both use cases hand out the same
 * flow.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.entities.StagePlayer
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetCurrentLocalUserStagePlayerUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): Flow<StagePlayer?>? {
        return meetingRepository?.currentLocalUser
    }
}
