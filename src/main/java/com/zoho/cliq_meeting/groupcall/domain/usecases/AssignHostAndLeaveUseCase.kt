/*
 * Ends the meeting via the repository with a false flag and the user id; no-op without a
 * repository.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class AssignHostAndLeaveUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(userId: String) {
        meetingRepository?.endMeeting(false, userId)
    }
}
