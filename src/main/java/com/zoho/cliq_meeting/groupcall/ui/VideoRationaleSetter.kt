/*
 * Video counterpart of AudioRationaleSetter: it stores a reported permission rationale in the view
 * model's showRationale state.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel

internal class VideoRationaleSetter(private val startMeetingViewModel: StartMeetingViewModel
) : Function1<PermissionsRationale,Unit> {
    override fun invoke(rationale: PermissionsRationale){
        startMeetingViewModel.showRationale.value = rationale
    }
}
