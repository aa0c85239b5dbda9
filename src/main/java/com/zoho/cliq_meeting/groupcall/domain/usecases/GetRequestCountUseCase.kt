/*
 * Suspends to fetch the request count from the repository, or yields null when no repository is
 * set.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class GetRequestCountUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke()=meetingRepository?.getRequestCount()
}
