package com.zoho.cliq_meeting.groupcall.ui.viewmodel

/** Fetches and collects external invite link access flow. */
internal suspend fun ActiveSpeakerViewModel.loadExternalJoin() {
    // A null flow is skipped; otherwise this suspends until the flow completes.
    _getExternalInviteLinkAccessUseCase()?.collect(AllowExternalJoinCollector(this))
}
