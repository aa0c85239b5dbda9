package com.zoho.cliq_meeting.groupcall.ui.viewmodel

/** Fetches and collects the total participants count flow. */
internal suspend fun ActiveSpeakerViewModel.loadParticipantsCount() {
    // If the use case returns null, nothing is collected; otherwise this suspends until the flow
    // completes.
    _getParticipantsCount()?.collect(ParticipantsCountCollector(this))
}
