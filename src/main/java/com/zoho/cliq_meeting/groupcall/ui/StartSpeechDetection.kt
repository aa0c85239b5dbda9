/*
 * Sets up speech detection with the given context and then starts listening, once each time this
 * composable enters composition.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

@Composable
fun StartSpeechDetection(activeSpeakersViewModel: ActiveSpeakerViewModel, context: Context) {
    LaunchedEffect(Unit) {
        // Both calls run in one coroutine, so startSpeechListening is reached only after
        // initializeSpeechDetection returns.
        activeSpeakersViewModel.initializeSpeechDetection(context)
        activeSpeakersViewModel.startSpeechListening()
    }
}
