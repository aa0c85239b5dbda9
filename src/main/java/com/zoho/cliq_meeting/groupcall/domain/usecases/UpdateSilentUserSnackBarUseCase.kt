/*
 * Passes the silent-user snack bar flag to the meeting repository.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository

class UpdateSilentUserSnackBarUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke(showSnackBar: Boolean) {
        // A null repository skips the call entirely.
        meetingRepository?.updateSilentUserSnackBar(showSnackBar)
    }
}
