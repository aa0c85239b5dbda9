/*
 * Makes the given user a co-host via the meeting repository; yields null when the repository is
 * unset.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class AssignCoHostUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke(userId: String): AVResult<Unit>? {
        return meetingRepository?.assignAsCoHost(userId)
    }
}
