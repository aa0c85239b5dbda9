package com.zoho.cliq_meeting.groupcall.ui.viewmodel

internal suspend fun collectMeetingTitle(
    viewModel: ActiveSpeakerViewModel
) {
    // A null flow means nothing is collected; otherwise this suspends until the flow ends.
    viewModel._getMeetingTitleUseCase()?.collect(
        MeetingTitleCollector(viewModel)
    )
}
