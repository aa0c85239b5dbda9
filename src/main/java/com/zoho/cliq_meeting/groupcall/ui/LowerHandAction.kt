/*
 * Adapts ActiveSpeakerViewModel.lowerHand into a no-argument function object that can be used
 * wherever a callback is expected.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

internal class LowerHandAction(
    private val viewModel: ActiveSpeakerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.lowerHand()
    }
}
