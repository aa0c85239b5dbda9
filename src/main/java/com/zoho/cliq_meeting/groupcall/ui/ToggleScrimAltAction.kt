/*
 * Click handler that flips the view model's scrim visibility flag, inverting its current value.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

private class ToggleScrimAltAction(private val viewModel: ActiveSpeakerViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.showScrim.value = !viewModel.showScrim.value
    }
}
