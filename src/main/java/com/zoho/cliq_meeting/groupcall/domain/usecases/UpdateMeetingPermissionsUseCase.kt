package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingConfiguration
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

/**
 * UseCase class to update meeting configuration permissions.
 *
 * This class is responsible for applying the provided meeting configuration
 * settings by delegating the update to the meeting repository.
 */
class UpdateMeetingPermissionsUseCase(var meetingRepository: BaseMeetingRepository?){

    /**
     * The configuration is passed through unchanged. When meetingRepository is null the call is
     * silently skipped, and callers get no signal that nothing was applied.
     */
    operator fun invoke(configuration: MeetingConfiguration) {
        this.meetingRepository?.updateMeetingPermission(configuration)
    }
}
