/*
 * Hands the ring-all status flow to ParticipantsListRingAllStatusCollector; a null flow means
 * nothing is collected.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

suspend fun ParticipantsListUIViewModel.collectRingAllStatus() {
    _getRingAllStatusUseCase.invoke()
        ?.collect(ParticipantsListRingAllStatusCollector(this))
}
