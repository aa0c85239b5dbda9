/*
 * Handles an end-call tap as a plain callback: it raises the scrim, closes the top bar's
 * more-options menu, then in a background coroutine either opens the end-call sheet or ends the
 * call at once.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class EndCallClickAction(
    private val viewModel: ActiveSpeakerViewModel,

    private val showTopBarMoreOption: MutableState<Boolean>,

    private val scope: CoroutineScope,

    private val showEndCallSheet: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        viewModel.showScrim.value = true
        showTopBarMoreOption.value = false
        scope.launch(Dispatchers.IO) {
            // Only a host with at least one active participant gets the sheet; a count of 0 or any
            // other role ends the call directly.
            if(viewModel.activeParticipantsCount.value >= 1 && viewModel.currentUserRole.value == Role.HOST) {
                // Context of the launched coroutine, not of the outer scope
                withContext(this.coroutineContext) { showEndCallSheet.show() }
            } else {
                viewModel.endCall()
            }
        }
    }
}
