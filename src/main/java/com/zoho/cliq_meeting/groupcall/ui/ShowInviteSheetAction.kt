/*
 * Sets the scrim flag on the view model, then opens the invite bottom sheet in a coroutine
 * launched from the supplied scope.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ModalBottomSheetState

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShowInviteSheetAction(
    private val activeSpeakersViewModel: ActiveSpeakerViewModel,
    private val scope: CoroutineScope,
    private val inviteSheetState:ModalBottomSheetState
) : (CoroutineContext) -> Unit {
    override fun invoke(context: CoroutineContext) {
        activeSpeakersViewModel.showScrim.value = true
        // show() suspends, so it needs a coroutine; the scrim flag is set before this, outside it.
        scope.launch {
            inviteSheetState.show()
        }
    }
}
