/*
 * Makes the given user the host via the meeting repository; yields null when the repository is
 * unset.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class AssignHostUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke(userId: String): AVResult<Unit>? {
        return meetingRepository?.assignAsHost(userId)
    }
}
