/*
 * Raises the scrim flag, then flips the top bar's more-options Boolean state in a coroutine on the
 * IO dispatcher through ToggleTopBarMoreOptionAction.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.MutableState

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LaunchTopBarMoreOptionAction(
    private val activeSpeakersViewModel: ActiveSpeakerViewModel,
    private val scope: CoroutineScope,
    private val showTopBarMoreOption: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // The scrim is set true on every call, including a call whose toggle turns the option off.
        activeSpeakersViewModel.showScrim.value = true
        scope.launch(Dispatchers.IO, block = ToggleTopBarMoreOptionAction(showTopBarMoreOption))
    }
}
