package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

/**
 * UseCase class to modify external user access to the meeting invite link.
 *
 * This class provides a functional invoke method to enable or disable access
 * for external users using the invite link.
 */
class UpdateInviteLinkAccessUseCase(var meetingRepository: BaseMeetingRepository?) {

    /**
     * Returns the repository's result, or null with no update when meetingRepository is null. It
     * must be called from a coroutine.
     */
    suspend operator fun invoke(allowExternalUser: Boolean) = this.meetingRepository?.updateInviteLinkAccess(allowExternalUser)
}
