/*
 * Waits three seconds, then sets the view model's speaking flag to false.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.delay

private suspend fun clearSpeakingState(viewModel: ActiveSpeakerViewModel) {
        delay(3000)
        viewModel.isSpeaking.value = false
    }
