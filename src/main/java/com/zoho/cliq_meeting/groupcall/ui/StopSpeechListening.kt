/*
 * Calls stopSpeechListening on the view model once, when this composable enters composition;
 * removing the composable does not call it.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

@Composable
fun StopSpeechListening(activeSpeakersViewModel: ActiveSpeakerViewModel) {
    LaunchedEffect(Unit) {
        activeSpeakersViewModel.stopSpeechListening()
    }
}
