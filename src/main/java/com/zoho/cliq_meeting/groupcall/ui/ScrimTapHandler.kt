/*
 * Suspends within a pointer input scope and listens for taps until it is cancelled; each tap flips
 * the view model's showScrim flag, which shows or hides the scrim.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

internal suspend fun handleScrimTaps(
    scope: PointerInputScope,
    viewModel: ActiveSpeakerViewModel
) = scope.detectTapGestures(
    onTap = { viewModel.showScrim.value = !viewModel.showScrim.value }
)
