/*
 * Two FlowCollector adapters copy each emitted participant count into the participantsCount state
 * of their view model.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantsCountCollector(
    private val viewModel: ActiveSpeakerViewModel
) : FlowCollector<Int> {
    /**
     * Each value overwrites the last one as is, with no range check or skipping of repeats.
     */
    override suspend fun emit(value: Int) {
        viewModel.participantsCount.value = value
    }
}

/**
 * Collects participants count from [ParticipantsListUIViewModel._getParticipantsCountUseCase]
 * and forwards each emission to [ParticipantsListUIViewModel.participantsCount].
 */

internal class ParticipantsListParticipantsCountCollector(
    private val viewModel: ParticipantsListUIViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        viewModel.participantsCount.value = value
    }
}
