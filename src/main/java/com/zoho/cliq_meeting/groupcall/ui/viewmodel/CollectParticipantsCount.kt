package com.zoho.cliq_meeting.groupcall.ui.viewmodel


internal suspend fun AddAsDeviceViewModel.collectParticipantsCount() {
    _getParticipantsCount.invoke()?.collect {
        // Adds one to the reported count, e.g. 3 emitted shows 4.
        participantsCount.value = it + 1
    }
}

/**
 * Collects participants count from [_getParticipantsCountUseCase] and forwards each emission
 * to [ParticipantsListUIViewModel.participantsCount].
 */
internal suspend fun ParticipantsListUIViewModel.collectParticipantsCount() {
    // A null flow skips collection; otherwise this suspends until the flow ends.
    _getParticipantsCountUseCase.invoke()?.collect(ParticipantsListParticipantsCountCollector(this))
}
