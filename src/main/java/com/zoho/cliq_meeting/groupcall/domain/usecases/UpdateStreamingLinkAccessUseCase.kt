package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

/**
 * UseCase class to modify external user access to the meeting streaming link.
 *
 * This class provides a functional invoke method to enable or disable access
 * for external users using the streaming link.
 */
class UpdateStreamingLinkAccessUseCase(var meetingRepository: BaseMeetingRepository?) {

    /**
     * Same shape as the invite-link use case but targets the streaming link. Yields null with no
     * update when meetingRepository is null.
     */
    suspend operator fun invoke(allowExternalUser: Boolean) = this.meetingRepository?.updateStreamingLinkAccess(allowExternalUser)
}
