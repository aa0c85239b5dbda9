/*
 * Passes the camera enable flag to the repository and returns its result, or null when the
 * repository is absent.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class UpdateCameraStatusUseCase(var meetingRepository: BaseMeetingRepository?) {

  suspend operator fun invoke(enable: Boolean): AVResult<Unit>? = meetingRepository?.updateCameraStatus(enable)
}
