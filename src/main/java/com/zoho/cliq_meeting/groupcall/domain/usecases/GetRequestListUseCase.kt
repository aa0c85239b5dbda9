/*
 * Suspends to fetch the requests list for a search query, or yields null without a repository.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class GetRequestListUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke(searchQuery: String) = meetingRepository?.getRequestsList(searchQuery)
}
