package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel

/**
 * Shows the mute all action sheet
 */
internal suspend fun showMuteAllActionSheet(viewModel : ParticipantsListUIViewModel){
    // Suspends until the sheet has finished opening, so call it from a coroutine.
    viewModel.muteAllActionSheetState.show()
}
