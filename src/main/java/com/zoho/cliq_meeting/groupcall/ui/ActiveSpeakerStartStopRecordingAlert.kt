/*
 * Asks the view model to show the start-or-stop recording alert.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

class ActiveSpeakerStartStopRecordingAlert(private val viewModel: ActiveSpeakerViewModel): () -> Unit {
    override fun invoke() {
        viewModel.showStartOrStopRecordingAlertBox()
    }

}
