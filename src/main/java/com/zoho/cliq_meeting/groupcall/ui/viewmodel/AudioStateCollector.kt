/*
 * Feeds the audio states from the view model's use case into an AudioStateFlowCollector.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

internal class AudioStateCollector(private val viewModel: StartMeetingViewModel) {

    suspend fun collect() {
        // A null flow skips collection; otherwise this suspends until the flow completes.
        viewModel._getCurrentAudioStateUseCase.invoke()?.collect(AudioStateFlowCollector(viewModel))
    }
}
