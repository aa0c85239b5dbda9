package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

/**
 * UseCase class to update the Zomoji list for the meeting.
 *
 * This class implements the invoke operator function to allow calling the use case
 * as if it were a function. It interacts with the BaseMeetingRepository to update
 * the Zomoji list in the meeting.
 */
class UpdateZomojiListUseCase(var meetingRepository: BaseMeetingRepository?) {

    /**
     * Takes no arguments, so the repository alone decides the new list. When meetingRepository is
     * null nothing is updated.
     */
    operator fun invoke() {
        this.meetingRepository?.updateZomojiList()
    }
}
