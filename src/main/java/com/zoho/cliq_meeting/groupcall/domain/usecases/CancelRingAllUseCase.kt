/*
 * Cancels ring-all through the meeting repository; the result is null when no repository is set.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class CancelRingAllUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke(): AVResult<Unit>? {
        return meetingRepository?.cancelRingAll()
    }
}
