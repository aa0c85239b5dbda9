/*
 * Copies each non-null audio source from a flow into the view model.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.av_core.constants.AudioSource

import kotlinx.coroutines.flow.FlowCollector

internal class CurrentAudioSourceCollector(
    private val viewModel: ActiveSpeakerViewModel
) : FlowCollector<AudioSource?> {

    override suspend fun emit(value: AudioSource?) {
        // A null emission leaves the previous source in place.
        if (value != null) viewModel.currentAudioSource.value = value
    }
}
