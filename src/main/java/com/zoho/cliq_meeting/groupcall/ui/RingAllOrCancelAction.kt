/*
 * Forwards a boolean to ActiveSpeakerViewModel.ringAllOrCancel, so one callback type serves both
 * the ring choice and the cancel choice.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

internal class RingAllOrCancelAction(
    private val viewModel: ActiveSpeakerViewModel
) : (Boolean) -> Unit {
    override fun invoke(shouldRing: Boolean) {
        viewModel.ringAllOrCancel(shouldRing)
    }
}
