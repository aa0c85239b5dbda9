/*
 * Forwards stopRing to the repository's meeting details call and returns its AVResult; with no
 * repository it returns null, so callers must check for null before reading the result.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingDetails
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class GetMeetingDetailsUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke(stopRing: Boolean): AVResult<MeetingDetails>? = meetingRepository?.getMeetingDetails(stopRing)
}
