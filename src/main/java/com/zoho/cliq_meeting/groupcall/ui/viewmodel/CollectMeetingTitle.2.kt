package com.zoho.cliq_meeting.groupcall.ui.viewmodel

internal suspend fun AddAsDeviceViewModel.collectMeetingTitle() {
    // A null flow returns at once; otherwise suspends applying each title.
    _getMeetingTitleUseCase.invoke()?.collect {
        meetingTitle.value = it
    }
}
