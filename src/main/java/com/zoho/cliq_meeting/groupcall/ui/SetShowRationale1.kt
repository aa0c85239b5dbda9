/*
 * Stores the given permissions rationale in the StartMeetingViewModel's showRationale value,
 * replacing any earlier one.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel

internal class SetShowRationale1(private val startMeetingViewModel: StartMeetingViewModel) : (PermissionsRationale)->Unit {
    override fun invoke(it: PermissionsRationale) {
        startMeetingViewModel.showRationale.value = it
    }
}
