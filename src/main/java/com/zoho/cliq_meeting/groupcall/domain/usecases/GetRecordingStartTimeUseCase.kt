/*
 * Returns the repository's recording start time, evaluating to null when no repository is
 * assigned.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class GetRecordingStartTimeUseCase(var meetingRepository: BaseMeetingRepository?) {

    operator fun invoke() = meetingRepository?.recordingStartTime
}
