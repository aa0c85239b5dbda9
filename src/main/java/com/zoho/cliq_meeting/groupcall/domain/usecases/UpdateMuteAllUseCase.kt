package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

/**
 * A use case for updating the mute status of all participants in the meeting.
 *
 * This class is responsible for delegating the operation to the repository layer.
 */
class UpdateMuteAllUseCase(var meetingRepository: BaseMeetingRepository?) {
    /**
     * Forwards muteAll unchanged. It yields null and skips the repository when meetingRepository
     * is null.
     */
    suspend operator fun invoke(muteAll: Boolean) = meetingRepository?.updateMuteAll(muteAll)
}
