package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

/**
 * A use case for updating the mute status of a specific participant in the meeting.
 *
 * This class is responsible for delegating the operation to the repository layer.
 */
class UpdateMuteUserUseCase(var meetingRepository: BaseMeetingRepository?) {
    /**
     * The argument order is mute, then userId, matching updateMuteUser. Yields null when
     * meetingRepository is null.
     */
    suspend operator fun invoke(mute : Boolean, userId : String) = meetingRepository?.updateMuteUser(mute, userId)
}
