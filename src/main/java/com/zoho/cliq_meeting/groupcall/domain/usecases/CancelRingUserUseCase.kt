/*
 * Stops ringing the given user through the meeting repository; returns null when no repository is
 * set.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class CancelRingUserUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke(userId: String): AVResult<Unit>? {
        return meetingRepository?.cancelRingUser(userId)
    }
}
