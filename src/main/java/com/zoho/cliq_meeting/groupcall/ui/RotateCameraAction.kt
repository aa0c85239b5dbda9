/*
 * Provides camera-flip callbacks for two screens: one forwards to the active speaker view model
 * and the other to the start meeting view model, each holding its own view model.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel


internal class RotateCameraAction(
    private val viewModel: ActiveSpeakerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.rotateCamera()
    }
}

internal class StartMeetingRotateCameraAction(private val startMeetingViewModel: StartMeetingViewModel) : ()-> Unit{
    override fun invoke() {
        startMeetingViewModel.rotateCamera()
    }
}
