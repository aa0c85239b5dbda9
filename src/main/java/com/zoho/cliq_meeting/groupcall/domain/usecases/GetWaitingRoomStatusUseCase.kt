/*
 * Exposes the repository's waiting-room status flow. The repository is a nullable var, so this
 * returns null whenever no repository is set.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.constants.WaitingRoomStatus
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetWaitingRoomStatusUseCase(var meetingRepository: BaseMeetingRepository?) {

    operator fun invoke(): Flow<WaitingRoomStatus>? =
        meetingRepository?.waitingRoomStatus
}
