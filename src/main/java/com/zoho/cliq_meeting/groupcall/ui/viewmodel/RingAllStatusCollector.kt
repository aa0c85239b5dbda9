/*
 * Copies each ring-all status emission unchanged into a view model's isRingingAll, with one
 * collector per view model type; only the ActiveSpeakerViewModel one logs the value first.
 */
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
        scope.meetingLogD("_getRingAllStatusUseCase $value")
        viewModel.isRingingAll.value = value
    }
}


/**
 * Public, unlike its sibling, and given no scope, so nothing is logged.
 */
class ParticipantsListRingAllStatusCollector(private val viewModel: ParticipantsListUIViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.isRingingAll.value = value
    }

}
