/*
 * Exposes the repository's currentAudioState flow of AudioSource values; the flow itself is null
 * whenever meetingRepository is null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.constants.AudioSource
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetCurrentAudioStateUseCase (var meetingRepository: BaseMeetingRepository?){
    operator fun invoke(): Flow<AudioSource?>? {
        return meetingRepository?.currentAudioState
    }
}
