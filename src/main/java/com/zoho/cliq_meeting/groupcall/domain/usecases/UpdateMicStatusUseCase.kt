package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

/**
 * UseCase class to update the microphone status.
 *
 * This class enables or disables the microphone by delegating to the repository.
 */
class UpdateMicStatusUseCase(var meetingRepository: BaseMeetingRepository?) {
    /**
     * Yields null without calling the repository when meetingRepository is null. Callable only
     * from a coroutine.
     */
    suspend operator fun invoke(enableAudioTrack: Boolean) = meetingRepository?.updateMicStatus(enableAudioTrack)
}
