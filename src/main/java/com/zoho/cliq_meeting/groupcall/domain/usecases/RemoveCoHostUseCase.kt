/*
 * Suspends to remove co-host status from the given user, returning the repository's AVResult, or
 * null without a repository.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class RemoveCoHostUseCase (var meetingRepository: BaseMeetingRepository?) {

    suspend operator fun invoke(userId: String): AVResult<Unit>? =  meetingRepository?.removeCoHost(userId)

}
