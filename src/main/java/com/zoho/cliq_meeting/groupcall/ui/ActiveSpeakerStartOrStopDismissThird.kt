/*
 * Wraps dismissal of the start-or-stop recording dialog as a no-argument callback handled by the
 * view model.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

internal class ActiveSpeakerStartOrStopDismissThird(private val viewModel: ActiveSpeakerViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dismissStartOrStopRecordingDialog()
    }
}
