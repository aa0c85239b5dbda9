package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/** Collects camera status emissions and updates [ActiveSpeakerViewModel.camMuted]. */
internal class CamMutedCollector(
    private val viewModel: ActiveSpeakerViewModel
) : FlowCollector<Boolean?> {
    /**
     * For non-null values this is a negation: true gives camMuted false, false gives true.
     */
    override suspend fun emit(value: Boolean?) {
        // Only an explicit false counts as muted; null leaves the camera unmuted
        viewModel.camMuted.value = value == false
    }
}
