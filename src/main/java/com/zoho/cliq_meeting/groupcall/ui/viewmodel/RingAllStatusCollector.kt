package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.utils.meetingLogD

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Collects the ring-all status emissions and updates [ActiveSpeakerViewModel.isRingingAll]. */
internal class RingAllStatusCollector(
    private val scope: CoroutineScope,
    private val viewModel: ActiveSpeakerViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Every emission is logged through the given scope before it overwrites isRingingAll,
        // including repeated values.
        meetingLogD(scope, "_getRingAllStatusUseCase $value")
        viewModel.isRingingAll.value = value
    }
}
