package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/** Collects the active participants count emissions and updates [ActiveSpeakerViewModel.activeParticipantsCount]. */
internal class ActiveParticipantsCountCollector(
    private val viewModel: ActiveSpeakerViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Each emission is stored unchanged and replaces the previous active participants count.
        viewModel.activeParticipantsCount.value = value
    }
}
