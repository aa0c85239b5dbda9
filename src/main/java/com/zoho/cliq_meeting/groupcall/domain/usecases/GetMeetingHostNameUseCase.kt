/*
 * Reads the host name from the repository at call time, or null without one.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class GetMeetingHostNameUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): String? = meetingRepository?.meetingHostName
}
