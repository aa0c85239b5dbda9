/*
 * Hides the unmute-all snackbar by setting the repository's unmute-all status to false.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.CliqMeeting

internal suspend fun AddAsDeviceViewModel.dismissUnMuteSnackBar() {
    CliqMeeting.meetingRepository?.updateUnMuteAllSnackBarStatus(false)
}
