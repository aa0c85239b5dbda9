package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores each emitted title in meetingTitle, so the latest emission wins.
 */
internal class MeetingTitleCollector(
    private val viewModel: ActiveSpeakerViewModel
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        viewModel.meetingTitle.value = value
    }
}
