/*
 * Passes through the repository's microphone status flow for callers to collect, or null without a
 * repository.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetMicStatusUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): Flow<Boolean>? = meetingRepository?.micStatusFlow
}
