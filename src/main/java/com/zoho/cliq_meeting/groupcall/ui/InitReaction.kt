/*
 * Calls initReaction on the view model once, when this composable enters composition; the Unit key
 * stops recompositions from repeating it.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

@Composable
fun InitReaction(activeSpeakersViewModel: ActiveSpeakerViewModel) {
    LaunchedEffect(Unit) {
        activeSpeakersViewModel.initReaction()
    }
}
