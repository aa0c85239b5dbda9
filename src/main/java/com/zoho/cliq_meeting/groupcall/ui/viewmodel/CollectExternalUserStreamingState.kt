package com.zoho.cliq_meeting.groupcall.ui.viewmodel

/**
 * Collects external user stream state from [_getExternalUserStreamingStateUseCase]
 * and forwards each emission to [ParticipantsListUIViewModel.allowExternalStream].
 */
internal suspend fun ParticipantsListUIViewModel.collectExternalUserStreamingState() {
    // Returns immediately when the use case yields no flow; otherwise suspends until completion.
    _getExternalUserStreamingStateUseCase.invoke()?.collect(AllowExternalStreamCollector(this))
}
