/*
 * Returns the repository's stopIncomingRingState flow on each invoke, or null if meetingRepository
 * is unset.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

internal class GetStopIncomingRingStateUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): Flow<Boolean>? =meetingRepository?.stopIncomingRingState
}
