/*
 * Click callback that only asks the view model to show the start-or-stop recording alert box.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

internal class RecordingAlertToggleFirst(
    private val viewModel: ActiveSpeakerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.showStartOrStopRecordingAlertBox()
    }
}
