/*
 * Returns the repository's videoDownStreamReconnectionState flow on each invoke, or null when
 * meetingRepository is null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

internal class GetVideoReconnectionStateUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): Flow<Boolean>? = meetingRepository?.videoDownStreamReconnectionState
}
