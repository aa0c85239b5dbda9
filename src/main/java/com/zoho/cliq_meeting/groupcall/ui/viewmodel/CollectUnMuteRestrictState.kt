/*
 * Feeds the unmute-restrict button state flow into the view model; a null flow means nothing is
 * collected.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

suspend fun ParticipantsListUIViewModel.collectUnMuteRestrictState() {
    _getUnMuteRestrictButtonState.invoke()?.collect(UnMuteRestrictStateCollector(this))
}
