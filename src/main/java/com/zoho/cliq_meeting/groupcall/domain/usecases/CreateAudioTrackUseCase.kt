/*
 * Asks the meeting repository to create an audio track; a no-op when it is null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class CreateAudioTrackUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke() {
        meetingRepository?.createAudioTrack()
    }
}
