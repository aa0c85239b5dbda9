/*
 * Forwards the repository's dataChannelReconnectionState flow without suspending, and returns null
 * when meetingRepository is null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetDataChannelReconnectionStateUseCase (var meetingRepository: BaseMeetingRepository?){
    operator fun invoke(): Flow<Boolean?>? {
        return meetingRepository?.dataChannelReconnectionState
    }
}
