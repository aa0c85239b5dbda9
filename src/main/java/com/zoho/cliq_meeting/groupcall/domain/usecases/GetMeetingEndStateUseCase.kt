/*
 * Returns the repository's meeting end state flow without collecting it, or null when no
 * repository is present.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetMeetingEndStateUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): Flow<Boolean>? = meetingRepository?.meetingEndState
}
