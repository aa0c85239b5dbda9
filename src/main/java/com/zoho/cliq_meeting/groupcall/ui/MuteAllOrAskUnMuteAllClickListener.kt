/*
 * Click callback: calls the view model's mute-all action with a fixed false, then hides the view
 * model's own mute-all sheet inside the given coroutine scope.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class MuteAllOrAskUnMuteAllClickListener(private val participantsListUIViewModel: ParticipantsListUIViewModel, private val scope: CoroutineScope) : () -> Unit{
    override fun invoke() {
        participantsListUIViewModel.muteAllOrAskUnMuteAll(false)
        scope.launch {
            participantsListUIViewModel.muteAllActionSheetState.hide()
        }
    }
}
