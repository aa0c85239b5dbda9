/*
 * Asks the repository to stop recording and returns its result, or null when meetingRepository is
 * unset.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class StopRecordingUseCase(var meetingRepository: BaseMeetingRepository?) {

  suspend operator fun invoke(): AVResult<Unit>? = meetingRepository?.stopRecording()

}
