/*
 * Sets the repository's output audio source from the given AudioSource.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.constants.AudioSource
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class UpdateCurrentAudioStateUseCase(var meetingRepository: BaseMeetingRepository?) {
  /**
   * Plain non-suspending call with no result; nothing happens when meetingRepository is null.
   */
  operator fun invoke(audioSource: AudioSource) {
    meetingRepository?.updateOutputAudioSource(audioSource)
  }
}
