/*
 * Wraps the view model's remote recording dialog dismissal as a no-argument callback for the UI.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

internal class ActiveSpeakerRemoteRecordingDialogDismiss(
    private val viewModel: ActiveSpeakerViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissRemoteRecordingDialog()
    }
}
