/*
 * Invites the listed ids through the repository and always passes false as the second argument, so
 * callers cannot set that flag.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class SendParticipantsInviteUseCase(var meetingRepository: BaseMeetingRepository?) {

  suspend operator fun invoke(ids: List<String>): AVResult<Unit>? = meetingRepository?.sendParticipantsInvite(ids, false)

}
