/*
 * Returns the repository's audioDeviceAddedStatus flow on each invoke, or null when
 * meetingRepository is null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

internal class GetUserDeviceAddedStatusUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): Flow<Boolean>? =meetingRepository?.audioDeviceAddedStatus
}
