/*
 * Suspends on the repository's requestToJoinCall and returns its AVResult, or null when no
 * repository is set.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class RequestToJoinFromWaitingRoomUseCase (var meetingRepository: BaseMeetingRepository?) {

    suspend operator fun invoke(): AVResult<Unit>? = meetingRepository?.requestToJoinCall()


}
