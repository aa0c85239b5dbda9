/*
 * Returns the repository's cameraStatusFlow unchanged, or null when meetingRepository is null, so
 * collectors must handle both cases.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetCameraStatusUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): Flow<Boolean?>? {
        return meetingRepository?.cameraStatusFlow
    }
}
