/*
 * Suspends to fetch participants for a search query from the repository, or yields null without
 * one.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class GetParticipantsUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke(searchQuery : String) = meetingRepository?.getParticipants(searchQuery)
}
