/*
 * Sends a reaction string through the repository without checking the string here, and yields null
 * when there is no repository.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class SendReactionsUseCase(var meetingRepository: BaseMeetingRepository?) {

  suspend operator fun invoke(reaction: String): AVResult<Unit>? = meetingRepository?.sendReactions(reaction)

}
