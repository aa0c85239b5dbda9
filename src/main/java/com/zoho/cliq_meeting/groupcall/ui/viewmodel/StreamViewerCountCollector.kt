package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects live stream viewer count from [ParticipantsListUIViewModel._getStreamingViewerCountUseCase]
 * and forwards each emission to [ParticipantsListUIViewModel.streamViewerCount].
 */
internal class StreamViewerCountCollector(
    private val viewModel: ParticipantsListUIViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Each emission replaces the previous count as is, so zero or negative values pass through
        // unchanged.
        viewModel.streamViewerCount.value = value
    }
}
