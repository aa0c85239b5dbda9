/*
 * Reads the repository's current meeting scope on each invocation, and returns null when the
 * repository reference is null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingScope
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class GetMeetingScopeUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): MeetingScope? = meetingRepository?.meetingScope
}
