package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingScope
import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

/**
 * Use case class for updating the meeting scope.
 *
 * This class provides a way to update the scope of a meeting through the
 * meeting repository.
 */
class UpdateMeetingScopeUseCase(var meetingRepository: BaseMeetingRepository?) {

    /**
     * Silently skipped while meetingRepository is null, and nothing records that the scope was not
     * applied.
     */
    operator fun invoke(meetingScope: MeetingScope) {
        this.meetingRepository?.updateMeetingScope(meetingScope)
    }
}
