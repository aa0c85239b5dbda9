/*
 * Feeds the current audio state flow into the audio source collector; a null flow returns at once.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

internal suspend fun collectCurrentAudioSource(
    viewModel: ActiveSpeakerViewModel
) {
    viewModel._getCurrentAudioState()?.collect(
        CurrentAudioSourceCollector(viewModel)
    )
}
