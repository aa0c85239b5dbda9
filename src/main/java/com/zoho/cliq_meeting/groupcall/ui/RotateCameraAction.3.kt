package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel

internal class RotateCameraAction(private val startMeetingViewModel: StartMeetingViewModel) : ()-> Unit{
    /**
     * A non-suspending wrapper, usable wherever a () -> Unit is expected.
     */
    override fun invoke() {
        startMeetingViewModel.rotateCamera()
    }
}
