/*
 * Supplies the body of the audio-source bottom sheet. It passes the view model's current audio
 * source and Bluetooth device name to AudioSelectBottomSheet. When the user picks a source, it
 * stores that source in the view model and then closes the sheet.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.zoho.cliq_meeting.groupcall.ui.components.AudioSelectBottomSheet
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class AudioSelectSheetContent(
    private val activeSpeakersViewModel: ActiveSpeakerViewModel,
    private val scope: CoroutineScope,
    private val selectAudioSheetState: ModalBottomSheetState
) : ComposableFunctionBridge.Of1(), @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        AudioSelectBottomSheet(
            selectedAudioSource = activeSpeakersViewModel.currentAudioSource,
            bluetoothDeviceName = activeSpeakersViewModel.bluetoothDeviceName,
            updateCurrentAudioState = { audio ->
                activeSpeakersViewModel.updateCurrentAudioState(audio)
                scope.launch {
                    selectAudioSheetState.hide()
                }
            }
        )
    }
}
