package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.MutableState

internal class ActiveSpeakerRationaleDismiss(
    // Read on each call, since the captured state holder may be replaced.
    private val showRationale: () -> MutableState<PermissionsRationale>,
) : () -> Unit {
    override fun invoke() {
        // Writing NONE notifies every composable reading this state, so they recompose.
        showRationale().value = PermissionsRationale.NONE
    }
}
