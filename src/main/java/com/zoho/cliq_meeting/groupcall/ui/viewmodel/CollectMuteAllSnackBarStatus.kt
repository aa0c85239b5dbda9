/*
 * Copies each mute-all snackbar status that the repository emits into the view model's visible
 * state.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.CliqMeeting

internal suspend fun AddAsDeviceViewModel.collectMuteAllSnackBarStatus() {
    // If the repository or its flow is null, this returns at once. Otherwise collect suspends the
    // caller until the flow ends or the coroutine is cancelled.
    CliqMeeting.meetingRepository?.muteAllSnackBarStatus?.collect { muteAllSnackbarVisibleState.value = it }}
