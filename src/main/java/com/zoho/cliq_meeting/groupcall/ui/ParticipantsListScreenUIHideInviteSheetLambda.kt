/*
 * A no-argument callback that hides the view model's invite sheet. hide() runs in a coroutine
 * launched in the given scope, so invoke returns before the sheet has finished hiding.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ParticipantsListScreenUIHideInviteSheetLambda(
    private val scope: CoroutineScope,
    private val participantsListUIViewModel: ParticipantsListUIViewModel
) : Function0<Unit> {
    override fun invoke() {
        scope.launch { participantsListUIViewModel.inviteSheetState.hide() }
    }
}
