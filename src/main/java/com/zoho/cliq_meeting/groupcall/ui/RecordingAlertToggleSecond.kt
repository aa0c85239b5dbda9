/*
 * Does exactly what RecordingAlertToggleFirst does: forwards the click to the view model's
 * recording alert box.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

internal class RecordingAlertToggleSecond(
    private val viewModel: ActiveSpeakerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.showStartOrStopRecordingAlertBox()
    }
}
