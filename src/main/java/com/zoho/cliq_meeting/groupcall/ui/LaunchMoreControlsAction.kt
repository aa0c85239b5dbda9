/*
 * Opens the more-controls bottom sheet. invoke raises the shared scrim flag synchronously, then
 * launches ShowMoreControlsSheetAction on the main dispatcher of the held scope.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ModalBottomSheetState

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LaunchMoreControlsAction(
    private val activeSpeakersViewModel: ActiveSpeakerViewModel,
    private val scope: CoroutineScope,
    private val moreControlsSheetState: ModalBottomSheetState
) : (CoroutineContext) -> Unit {

    override fun invoke(it: CoroutineContext) {
        // This is set before launching, so the scrim is already on when the sheet's show() begins.
        activeSpeakersViewModel.showScrim.value = true
        // invoke returns once the coroutine is launched, not when the sheet has finished showing.
        scope.launch(
            Dispatchers.Main, block = ShowMoreControlsSheetAction(
                moreControlsSheetState
            )
        )
    }
}
