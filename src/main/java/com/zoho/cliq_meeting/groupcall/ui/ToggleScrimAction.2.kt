package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

internal class ToggleScrimAction(
    private val activeSpeakersViewModel: ActiveSpeakerViewModel
) : () -> Unit {

    /**
     * Flips the scrim, so two calls restore its starting state.
     */
    override fun invoke() {
        activeSpeakersViewModel.showScrim.value = !activeSpeakersViewModel.showScrim.value
    }
}
