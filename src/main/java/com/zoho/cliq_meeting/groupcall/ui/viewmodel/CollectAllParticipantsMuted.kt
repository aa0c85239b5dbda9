/*
 * Feeds the all-muted flow into the view model; a null flow means nothing is collected.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

suspend fun ParticipantsListUIViewModel.collectAllParticipantsMuted() {
    _getIsAllParticipantsMutedUseCase.invoke()?.collect(AllParticipantsMutedCollector(this))
}
