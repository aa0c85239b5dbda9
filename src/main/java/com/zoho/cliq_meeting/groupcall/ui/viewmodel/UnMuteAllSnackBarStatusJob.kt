/*
 * Mirrors the unmute-all snackbar visibility flow into view-model state; skipped when the
 * repository or flow is null.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.CliqMeeting

internal class UnMuteAllSnackBarStatusJob(private val viewModel: ParticipantsListUIViewModel) {

    suspend operator fun invoke() {
        CliqMeeting.meetingRepository?.unMuteAllSnackBarStatus?.collect { visibility ->
            viewModel.unMuteAllSnackbarVisibleState.value = visibility
        }
    }
}
