package com.zoho.cliq_meeting.groupcall.ui.viewmodel

/**
 * Collects participants count from [_getParticipantsCountUseCase] and forwards each emission
 * to [ParticipantsListUIViewModel.participantsCount].
 */
internal suspend fun ParticipantsListUIViewModel.collectParticipantsCount() {
    // A null flow skips collection; otherwise this suspends until the flow ends.
    _getParticipantsCountUseCase.invoke()?.collect(ParticipantsCountCollector(this))
}
