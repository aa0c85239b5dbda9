/*
 * Asks the repository to join the meeting and returns its result flow.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class JoinMeetingUseCase (var meetingRepository: BaseMeetingRepository?) {

     /**
      * The two mute flags pass through in the same order; a null return means no repository was
      * set and no join was attempted.
      */
     suspend operator fun invoke(
        isAudioMuted: Boolean,
        isVideoMuted: Boolean
    ): Flow<AVResult<Unit>>? = meetingRepository?.joinMeeting(isAudioMuted, isVideoMuted)
}
