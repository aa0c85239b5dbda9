/*
 * Triggers an invitee fetch in the meeting repository, returning null when no repository is set.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class FetchInviteesUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke(): AVResult<Unit>? {
        return meetingRepository?.fetchInvitees()
    }
}
