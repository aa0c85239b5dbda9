/*
 * Collects the repository's mute-all snackbar status into the view model, and does nothing when no
 * repository is set.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.CliqMeeting

class MuteAllSnackbarWatcher(private val viewModel: ActiveSpeakerViewModel) {

    suspend fun collect() {
        CliqMeeting.meetingRepository?.muteAllSnackBarStatus
            ?.collect(MuteAllSnackbarCollector(viewModel))
    }
}
