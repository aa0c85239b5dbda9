package com.zoho.cliq_meeting.groupcall.ui.viewmodel

/** Fetches and collects the camera status flow. */
internal suspend fun ActiveSpeakerViewModel.loadCameraStatus() {
    // A null flow is skipped; otherwise this suspends until the flow completes.
    _getCameraStatusUseCase()?.collect(CamMutedCollector(this))
}
