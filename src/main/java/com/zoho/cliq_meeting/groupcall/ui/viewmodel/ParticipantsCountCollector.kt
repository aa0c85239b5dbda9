package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantsCountCollector(
    private val viewModel: ActiveSpeakerViewModel
) : FlowCollector<Int> {
    /**
     * The last emitted count is what the meeting-end check reads.
     */
    override suspend fun emit(value: Int) {
        viewModel.participantsCount.value = value
    }
}
