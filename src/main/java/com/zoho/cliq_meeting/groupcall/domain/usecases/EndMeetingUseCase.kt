/*
 * Ends the meeting through the repository, flagging whether the end came remotely; no-op without a
 * repository.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class EndMeetingUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(isRemoteEnd: Boolean) {
        meetingRepository?.endMeeting(isRemoteEnd)
    }
}
