/*
 * Returns the repository's meeting start time as a Long, or null with no repository; being
 * suspend, it needs a coroutine.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class GetMeetingStartingTimeUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke(): Long?  = meetingRepository?.meetingStartTime
}
