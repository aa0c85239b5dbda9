/*
 * Suspends to get the mute-all button state flow, which the repository supplies through
 * unMuteButtonState, and returns null without a repository.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class GetMuteAllButtonStateUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke(): Flow<Boolean>? =meetingRepository?.unMuteButtonState()
}
