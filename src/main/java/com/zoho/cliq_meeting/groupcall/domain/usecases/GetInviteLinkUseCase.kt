/*
 * Returns the repository's invite link flow unchanged for the caller to collect, or null when no
 * repository is present.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetInviteLinkUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): Flow<String>? = meetingRepository?.inviteLink
}
