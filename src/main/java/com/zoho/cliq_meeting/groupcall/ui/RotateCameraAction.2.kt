package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

private class RotateCameraAction(private val viewModel: ActiveSpeakerViewModel) :
    Function0<Unit> {
    /**
     * Delegates to the view model and keeps no state of its own.
     */
    override fun invoke() {
        viewModel.rotateCamera()
    }
}
