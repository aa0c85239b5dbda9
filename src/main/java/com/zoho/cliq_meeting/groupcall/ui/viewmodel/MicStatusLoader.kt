package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.CoroutineScope

/** Fetches and collects the microphone status flow. */
internal suspend fun ActiveSpeakerViewModel.loadMicStatus(scope: CoroutineScope) {
    // The scope is used only for logging; a null flow skips collection.
    _getMicStatusUseCase()?.collect(MicStatusCollector(scope, this))
}
