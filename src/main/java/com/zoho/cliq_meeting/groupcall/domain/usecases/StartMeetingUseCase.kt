/*
 * Starts a meeting with the given mute states by delegating to the repository.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class StartMeetingUseCase(var meetingRepository: BaseMeetingRepository?) {

  /**
   * Returns a Flow rather than a single result, so outcomes are read by collecting it; null means
   * no repository.
   */
  suspend operator fun invoke(isAudioMuted: Boolean, isVideoMuted: Boolean): Flow<AVResult<Unit>>? = meetingRepository?.startMeeting(isAudioMuted, isVideoMuted)

}
