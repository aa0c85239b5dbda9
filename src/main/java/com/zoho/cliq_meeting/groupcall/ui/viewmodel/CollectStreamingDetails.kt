package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Collects streaming details from [_streamingDetailsUseCase] with a collector bound to [scope].
 */
internal suspend fun ParticipantsListUIViewModel.collectStreamingDetails(scope: CoroutineScope) {
    // Returns at once if the use case gives no flow; otherwise suspends until it completes.
    _streamingDetailsUseCase.invoke()?.collect(ParticipantsListStreamingDetailsCollector(this, scope))
}
