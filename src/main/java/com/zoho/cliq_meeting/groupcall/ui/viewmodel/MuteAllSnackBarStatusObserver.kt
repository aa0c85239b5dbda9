/*
 * Feeds the repository's unmute-restricted snackbar status flow into a collector tied to the view
 * model; nothing runs if the repository or flow is null.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.CliqMeeting

class MuteAllSnackBarStatusObserver(private val viewModel: ActiveSpeakerViewModel) {

    suspend fun observe() {
        CliqMeeting.meetingRepository?.unRestrictedSnackBarStatus?.collect(
            UnMuteRestrictedSnackbarCollector(viewModel)
        )
    }
}
