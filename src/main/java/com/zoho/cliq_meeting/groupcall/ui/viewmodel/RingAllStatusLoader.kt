package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.CoroutineScope

/** Fetches and collects the ring-all status flow. */
internal suspend fun ActiveSpeakerViewModel.loadRingAllStatus(scope: CoroutineScope) {
    // The scope is used only for logging; a null flow returns without collecting.
    _getRingAllStatusUseCase()?.collect(RingAllStatusCollector(scope, this))
}
