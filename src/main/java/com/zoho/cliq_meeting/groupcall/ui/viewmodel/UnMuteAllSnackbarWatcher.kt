/*
 * Collects the repository's unmute-all snackbar status into the view model, and does nothing when
 * no repository is set.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.CliqMeeting

class UnMuteAllSnackbarWatcher(private val viewModel: ActiveSpeakerViewModel) {

    suspend fun collect() {
        CliqMeeting.meetingRepository?.unMuteAllSnackBarStatus
            ?.collect(UnMuteAllSnackbarCollector(viewModel))
    }
}
