/*
 * Hides the mute-all snackbar by setting the repository's status to false.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.CliqMeeting

internal suspend fun AddAsDeviceViewModel.dismissMuteSnackBar() {

    CliqMeeting.meetingRepository?.updateMuteAllSnackBarStatus(false)
}
