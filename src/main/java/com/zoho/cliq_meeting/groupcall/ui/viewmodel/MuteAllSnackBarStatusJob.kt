/*
 * Passes the mute-all snackbar status flow to a view-model collector; skipped when no repository
 * exists.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.CliqMeeting

internal class MuteAllSnackBarStatusJob(private val viewModel: ParticipantsListUIViewModel) {

    suspend operator fun invoke() {
        CliqMeeting.meetingRepository?.muteAllSnackBarStatus?.collect(MuteAllSnackBarStatusCollector(viewModel))
    }
}
