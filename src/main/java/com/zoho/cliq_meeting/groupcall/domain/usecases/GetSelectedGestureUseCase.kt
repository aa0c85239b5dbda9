/*
 * Reads the repository's selectedGesture flow on each invoke call and returns null while
 * meetingRepository is null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

internal class GetSelectedGestureUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(): Flow<GestureName>? =meetingRepository?.selectedGesture
}
