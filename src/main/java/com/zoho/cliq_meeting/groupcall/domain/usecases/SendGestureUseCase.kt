/*
 * Sends the given gesture through the repository.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class SendGestureUseCase(var meetingRepository: BaseMeetingRepository?) {

  /**
   * meetingRepository is a mutable var, so each call reads its current value; a null repository
   * gives null rather than an error.
   */
  suspend operator fun invoke(gestureName: GestureName): AVResult<Unit>? = meetingRepository?.sendGesture(gestureName)

}
