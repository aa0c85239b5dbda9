/*
 * Suspends to reset the named gesture type through the repository. Returns its AVResult, or null
 * when the repository is null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class ResetGestureUseCase (var meetingRepository: BaseMeetingRepository?) {

    suspend operator fun invoke(gestureType: String): AVResult<Unit>? = meetingRepository?.resetGesture(gestureType)
}
