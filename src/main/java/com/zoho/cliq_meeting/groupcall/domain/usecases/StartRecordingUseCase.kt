/*
 * Asks the repository to start recording, suspending until it replies, or returns null without a
 * repository.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class StartRecordingUseCase(var meetingRepository: BaseMeetingRepository?) {

  suspend operator fun invoke(): AVResult<Unit>? = meetingRepository?.startRecording()
}
