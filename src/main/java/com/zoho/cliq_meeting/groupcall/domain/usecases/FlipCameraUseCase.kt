/*
 * Switches the camera through the meeting repository; a no-op when the repository is null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class FlipCameraUseCase(var meetingRepository: BaseMeetingRepository?) {
    suspend operator fun invoke() {
        meetingRepository?.flipCamera()
    }
}
