/*
 * Returns the repository's spotlightStatus flow when invoked, or null if meetingRepository is
 * null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

internal class GetSpotLightStatusUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): Flow<Boolean>? =meetingRepository?.spotlightStatus
}
