/*
 * Hides the scrim by setting showScrim to false six seconds after this composable enters
 * composition, unless isSpeaking is true then.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

import kotlinx.coroutines.delay

@Composable
fun HideScrimAfterDelay(activeSpeakersViewModel: ActiveSpeakerViewModel) {
    LaunchedEffect(key1 = activeSpeakersViewModel.showScrim) {
        delay(timeMillis = 6000)
        // isSpeaking is read only once the delay ends, so speaking earlier leaves the scrim
        // hidden.
        if (!activeSpeakersViewModel.isSpeaking.value) {
            activeSpeakersViewModel.showScrim.value = false
        }
    }
}
