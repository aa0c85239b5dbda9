package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.ModalBottomSheetState
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ActiveSpeakerEndCallLauncher(
    private val scope: CoroutineScope,
    private val activeSpeakersViewModel: ActiveSpeakerViewModel,
    private val showEndCallSheet: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // Returns immediately. The end-call decision runs in a new coroutine on the main dispatcher
        // and is cancelled along with the given scope.
        scope.launch(Dispatchers.Main) {
            ActiveSpeakerEndCallHandler(
                activeSpeakersViewModel,
                showEndCallSheet
            ).invoke(this)
        }
    }
}
