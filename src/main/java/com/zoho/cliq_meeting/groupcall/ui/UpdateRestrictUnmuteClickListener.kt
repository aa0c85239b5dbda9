/*
 * Click callback that only forwards to the view model's restrict-unmute update; it closes no sheet
 * and needs no scope.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel

private class UpdateRestrictUnmuteClickListener(private val participantsListUIViewModel: ParticipantsListUIViewModel) : () -> Unit{
    override fun invoke() {
        participantsListUIViewModel.updateRestrictUnmute()
    }
}
