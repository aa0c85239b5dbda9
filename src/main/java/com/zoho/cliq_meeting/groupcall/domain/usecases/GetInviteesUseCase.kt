/*
 * Passes the search query straight to the repository's invitee lookup from a coroutine and returns
 * its user list flow, or null without a repository.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetInviteesUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke(searchQuery: String): Flow<List<User>>? =meetingRepository?.getInvitees(searchQuery)
}
