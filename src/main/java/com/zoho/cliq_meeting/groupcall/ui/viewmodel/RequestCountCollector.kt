/*
 * Syncs the view model's request count with each emission, raising the scrim flag only when the
 * count changes.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class RequestCountCollector(private val viewModel: ActiveSpeakerViewModel) :
    FlowCollector<Int> {

    override suspend fun emit(count: Int) {
        // Compared before the write below: stored 2 and emitted 3 raises the scrim, and a repeated
        // 3 does not.
        if (viewModel.requestCount.value != count) {
            viewModel.showScrim.value = true
        }
        viewModel.requestCount.value = count
    }
}
