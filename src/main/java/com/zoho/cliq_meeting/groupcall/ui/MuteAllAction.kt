package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MuteAllAction(
    private val viewModel: ParticipantsListUIViewModel,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        // Passing true selects the mute-all path of this shared call.
        viewModel.muteAllOrAskUnMuteAll(true)
        // Launched in scope so the click returns without waiting for the sheet to hide.
        scope.launch {
            viewModel.muteAllActionSheetState.hide()
        }
    }
}
