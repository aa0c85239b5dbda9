/*
 * Collects audio sources from a flow and stores each one as the view model's selected audio
 * source.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.av_core.constants.AudioSource
import kotlinx.coroutines.flow.FlowCollector

class AudioSourceCollector(
    private val model: StartMeetingViewModel
) : FlowCollector<AudioSource> {
    override suspend fun emit(value: AudioSource) {
        model.selectedAudioSource.value = value
    }
}
