/*
 * Hands back the repository's meeting title flow unchanged, or null when the repository is unset.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetMeetingTitleUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): Flow<String>? = meetingRepository?.meetingTitleAsFlow
}
