/*
 * Feeds the mute-all button state flow into the view model; a null flow means nothing is
 * collected.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

suspend fun ParticipantsListUIViewModel.collectMuteAllState() {
    _getMuteAllButtonState.invoke()?.collect(MuteAllStateCollector(this))
}
