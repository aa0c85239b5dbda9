/*
 * Suspending pointer-input handler that flips the view model's scrim flag on each tap. It keeps
 * listening until the pointer-input scope is cancelled.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

private suspend fun PointerInputScope.scrimTapGesture(viewModel: ActiveSpeakerViewModel) {
    detectTapGestures(
        onTap = { viewModel.showScrim.value = !viewModel.showScrim.value }
    )
}
