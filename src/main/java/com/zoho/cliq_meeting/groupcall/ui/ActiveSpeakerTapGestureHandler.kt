package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

internal class ActiveSpeakerTapGestureHandler(
    private val activeSpeakersViewModel: ActiveSpeakerViewModel,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // This suspends while the pointer input is active; each tap shows or hides the controls.
        scope.detectTapGestures(
            onTap = { activeSpeakersViewModel.showScrim.value = !activeSpeakersViewModel.showScrim.value },
        )
    }
}
