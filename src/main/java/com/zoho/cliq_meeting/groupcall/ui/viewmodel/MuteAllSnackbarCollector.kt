/*
 * Mirrors the mute-all snackbar flag into the view model; a true value also raises the scrim,
 * while false leaves the scrim unchanged.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class MuteAllSnackbarCollector(private val viewModel: ActiveSpeakerViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.muteAllSnackbarVisibleState.value = value
        if (value) viewModel.showScrim.value = value
    }

}
