/*
 * Dismiss callback for the invite-link sheet. It raises the view model's scrim flag, then launches
 * a coroutine in the given scope that hides the sheet through hideInviteSheet. Because launch
 * returns at once, invoke never waits for the hide to finish.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class ActiveSpeakerInviteLinkDismiss(private val activeSpeakersViewModel: ActiveSpeakerViewModel, private val scope: CoroutineScope, private val inviteSheetState: ModalBottomSheetState): () -> Unit {
    override fun invoke() {
        // The scrim flag is set synchronously, before the sheet starts hiding in the launched
        // coroutine.
        activeSpeakersViewModel.showScrim.value = true
        // hide suspends, so it must run inside a coroutine. If the scope is already cancelled, the
        // launched block does not run and the sheet stays shown.
        scope.launch { hideInviteSheet(inviteSheetState) }
    }

}
