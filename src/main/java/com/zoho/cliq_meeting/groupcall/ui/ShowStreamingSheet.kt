/*
 * Suspends while the view model's streaming sheet state runs show(), so callers must launch it
 * from a coroutine.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel

/**
 * Shows the streaming sheet
 */
internal suspend fun showStreamingSheet(viewModel : ParticipantsListUIViewModel){
    viewModel.streamingSheetState.show()
}
