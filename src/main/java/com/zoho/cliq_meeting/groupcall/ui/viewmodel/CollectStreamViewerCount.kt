package com.zoho.cliq_meeting.groupcall.ui.viewmodel

/**
 * Collects stream viewers count from [_getStreamingViewerCountUseCase] and forwards each emission
 * to [ParticipantsListUIViewModel.streamViewerCount].
 */
internal suspend fun ParticipantsListUIViewModel.collectStreamViewerCount() {
    // A null flow skips collection; otherwise this suspends until the flow ends.
    _getStreamingViewerCountUseCase.invoke()?.collect(StreamViewerCountCollector(this))
}
