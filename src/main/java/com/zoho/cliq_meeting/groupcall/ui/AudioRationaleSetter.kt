/*
 * Wraps a view model so that a permission request can report its rationale by writing it into
 * showRationale.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel

internal class AudioRationaleSetter(private val startMeetingViewModel: StartMeetingViewModel
) : Function1<PermissionsRationale,Unit> {
    override fun invoke(rationale: PermissionsRationale){
        startMeetingViewModel.showRationale.value = rationale
    }
}
