package com.zoho.cliq_meeting.groupcall.ui.viewmodel

/** Fetches and collects the active participants count flow. */
internal suspend fun ActiveSpeakerViewModel.loadActiveParticipantsCount() {
    // A null flow is skipped; otherwise this suspends until the flow completes.
    _getActiveParticipantsCount()?.collect(ActiveParticipantsCountCollector(this))
}
