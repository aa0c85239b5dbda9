/*
 * Starts streaming through the repository and returns StreamingDetails inside the result instead
 * of Unit, unlike the other use cases here; null when no repository is set.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.entities.StreamingDetails
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class StartStreamingUseCase(var meetingRepository: BaseMeetingRepository?) {

  suspend operator fun invoke(): AVResult<StreamingDetails>? = meetingRepository?.startStreaming()

}
