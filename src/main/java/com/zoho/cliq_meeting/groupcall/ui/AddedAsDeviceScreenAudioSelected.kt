/*
 * Acts as an (AudioSource) -> Unit callback that closes the audio sheet and records the chosen
 * source in the view model.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ModalBottomSheetState
import com.zoho.av_core.constants.AudioSource
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AddAsDeviceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AddedAsDeviceScreenAudioSelected(
    private val scope: CoroutineScope,
    private val addAsDeviceViewmodel: AddAsDeviceViewModel,
    private val selectAudioSheetState: ModalBottomSheetState
) : (AudioSource) -> Unit {
    override fun invoke(it: AudioSource) {
        // hide() suspends while the sheet animates, so it runs in a launched coroutine and the
        // state update below does not wait for it.
        scope.launch { selectAudioSheetState.hide() }
        addAsDeviceViewmodel.updateCurrentAudioState(it)

    }

}
