/*
 * Mirrors the unmute-restricted snackbar flag into the view model, and a true value also shows the
 * scrim.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class UnMuteRestrictedSnackbarCollector(private val viewModel: ActiveSpeakerViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.unMuteRestrictedSnackbarVisibleState.value = value
        // False leaves showScrim untouched, so this collector never hides the scrim.
        if (value) viewModel.showScrim.value = value
    }

}
