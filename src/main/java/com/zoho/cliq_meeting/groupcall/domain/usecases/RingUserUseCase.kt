/*
 * Passes the user id to the repository's ring call and returns its result, or null when
 * meetingRepository is null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class RingUserUseCase(var meetingRepository: BaseMeetingRepository?) {

  suspend operator fun invoke(userId: String): AVResult<Unit>? = meetingRepository?.ringUser(userId)

}
