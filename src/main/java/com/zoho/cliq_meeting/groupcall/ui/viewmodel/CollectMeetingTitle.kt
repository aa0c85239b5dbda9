/*
 * Copies meeting title emissions into two view models: one through MeetingTitleCollector, the
 * other through an inline lambda.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel


internal suspend fun collectMeetingTitle(
    viewModel: ActiveSpeakerViewModel
) {
    viewModel._getMeetingTitleUseCase()?.collect(
        MeetingTitleCollector(viewModel)
    )
}

internal suspend fun AddAsDeviceViewModel.collectMeetingTitle() {
    _getMeetingTitleUseCase.invoke()?.collect {
        // Each emission overwrites the previous title with no filtering.
        meetingTitle.value = it
    }
}
