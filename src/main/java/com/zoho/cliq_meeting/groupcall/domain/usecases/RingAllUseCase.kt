/*
 * Forwards a ring-all request to the repository and returns its result, or null when no repository
 * is set.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class RingAllUseCase(var meetingRepository: BaseMeetingRepository?) {

  suspend operator fun invoke(): AVResult<Unit>? = meetingRepository?.ringAll()

}
