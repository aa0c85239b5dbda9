/*
 * Reads the repository's audioDownStreamReconnectionState flow on each call, and returns null if
 * meetingRepository is null at that moment.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetAudioReconnectionStateUseCase (var meetingRepository: BaseMeetingRepository?){
    operator fun invoke(): Flow<Boolean>? {
        return meetingRepository?.audioDownStreamReconnectionState
    }
}
