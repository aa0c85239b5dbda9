/*
 * Clears the unmute-restricted snackbar status in the repository. Nothing happens when no
 * repository is set.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.CliqMeeting

internal suspend fun AddAsDeviceViewModel.dismissUnMuteRestrctSnackBar() {
    CliqMeeting.meetingRepository?.updateUnMuteRestrictedSnackBarStatus(false)}

/**
 * Makes the same repository update for the participants list view model. It is private, so only
 * this file can call it.
 */
private fun ParticipantsListUIViewModel.dismissUnMuteRestrctSnackBar(){
    CliqMeeting.meetingRepository?.updateUnMuteRestrictedSnackBarStatus(false)
}
