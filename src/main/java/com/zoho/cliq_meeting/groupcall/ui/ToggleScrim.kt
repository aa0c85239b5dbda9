/*
 * Returns a handler that ignores the Offset it receives and switches showScrim on or off each time
 * it is called.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

@Composable
fun ToggleScrim(activeSpeakersViewModel: ActiveSpeakerViewModel): (Offset) -> Unit {
    return {
        activeSpeakersViewModel.showScrim.value = !activeSpeakersViewModel.showScrim.value
    }
}
