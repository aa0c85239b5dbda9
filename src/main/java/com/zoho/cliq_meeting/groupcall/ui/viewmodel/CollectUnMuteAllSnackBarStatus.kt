/*
 * Copies each unmute-all snackbar status from the repository into the view model's unmute-all
 * visible state.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.CliqMeeting

internal suspend fun AddAsDeviceViewModel.collectUnMuteAllSnackBarStatus() {
    CliqMeeting.meetingRepository?.unMuteAllSnackBarStatus?.collect { unMuteAllSnackbarVisibleState.value =it }
    }
