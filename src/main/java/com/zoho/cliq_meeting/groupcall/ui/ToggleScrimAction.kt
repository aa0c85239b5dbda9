/*
 * Flips the view model's showScrim flag once per call, the same toggle that handleScrimTaps
 * performs on each tap.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

internal class ToggleScrimAction(
    private val viewModel: ActiveSpeakerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.showScrim.value = !viewModel.showScrim.value
    }
}
