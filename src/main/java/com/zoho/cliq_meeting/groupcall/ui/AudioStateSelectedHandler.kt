/*
 * Stores a picked audio source in the view model and then hides the modal bottom sheet. The state
 * update runs at once, while the suspending hide is launched in the given scope.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.zoho.av_core.constants.AudioSource
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class AudioStateSelectedHandler(private val startMeetingViewModel: StartMeetingViewModel,private val scope: CoroutineScope,private val bottomSheetState: ModalBottomSheetState) : (AudioSource)-> Unit{
    override fun invoke(audioState: AudioSource) {
        startMeetingViewModel.updateCurrentAudioState(audioState)
        // Launching lets invoke return without waiting for the sheet's hide to finish.
        scope.launch { HideBottomSheetAction(bottomSheetState).invoke() }
    }
}
