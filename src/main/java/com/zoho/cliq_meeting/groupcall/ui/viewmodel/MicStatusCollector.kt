/*
 * Turns each microphone status emission into the view model's micMuted state, logging the raw
 * value through the given scope before writing it.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.utils.meetingLogD

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Collects microphone status emissions and updates [ActiveSpeakerViewModel.micMuted]. */
internal class MicStatusCollector(
    private val scope: CoroutineScope,
    private val viewModel: ActiveSpeakerViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        scope.meetingLogD("_getMicStatusUseCase $value")
        // The value is inverted, so an emitted true sets micMuted to false.
        viewModel.micMuted.value = !value
    }
}
