/*
 * Asks the meeting repository to add an audio device, returning null if the repository is unset.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class AddAsAudioDeviceUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke(): AVResult<Unit>? {
        return meetingRepository?.addAsAudioDevice()
    }
}
