/*
 * Asks the repository to stop streaming; the result carries Unit, so no streaming details come
 * back on stop.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class StopStreamingUseCase(var meetingRepository: BaseMeetingRepository?) {

  suspend operator fun invoke(): AVResult<Unit>? = meetingRepository?.stopStreaming()
}
