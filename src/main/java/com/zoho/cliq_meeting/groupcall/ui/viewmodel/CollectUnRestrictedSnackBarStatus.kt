/*
 * Copies the repository's unrestricted status into the unmute-restricted snackbar state,
 * suspending while it collects.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.CliqMeeting

internal suspend fun AddAsDeviceViewModel.collectUnRestrictedSnackBarStatus() {
    CliqMeeting.meetingRepository?.unRestrictedSnackBarStatus?.collect { unMuteRestrictedSnackbarVisibleState.value =it }
}
