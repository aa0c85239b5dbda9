package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.av_core.constants.AudioSource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps the start screen's audio output choice in step with the route the audio manager reports.
 */
internal class AudioStateFlowCollector(private val viewModel: StartMeetingViewModel) : FlowCollector<AudioSource?> {
    override suspend fun emit(value: AudioSource?) {
        if (value != null) viewModel.selectedAudioSource.value = value
    }
}
