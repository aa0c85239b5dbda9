/*
 * Cancels a raised speaker request via the meeting repository, returning null if no repository is
 * set.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class CancelRaisedSpeakerRequestUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke(): AVResult<Unit>? {
        return meetingRepository?.cancelRaisedSpeakerRequest()
    }
}
