/*
 * Publishes each timer value, counted from the meeting start time, into meetingTimer.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

internal suspend fun AddAsDeviceViewModel.collectMeetingTimer() {
    // Without a start time, no timer is started.
    val startTime = _getMeetingStartTimeUseCase.invoke() ?: return
    initTimer(startTime).collect {
        meetingTimer.value = it
    }
}
