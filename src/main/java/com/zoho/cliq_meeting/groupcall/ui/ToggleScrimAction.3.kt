package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

private class ToggleScrimAction(private val viewModel: ActiveSpeakerViewModel) : Function0<Unit> {
    /**
     * Each call inverts the scrim, so two calls restore the original state.
     */
    override fun invoke() {
        viewModel.showScrim.value = !viewModel.showScrim.value
    }
}
