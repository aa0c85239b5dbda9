/*
 * Suspends while the view model's invite sheet state runs show(), so callers must launch it from a
 * coroutine.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel

/**
 * Shows the invite sheet
 */
internal suspend fun showInviteSheet(viewModel : ParticipantsListUIViewModel) {
    viewModel.inviteSheetState.show()
}
