package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emission overwrites isRingingAll, so only the latest value is kept.
 */
class RingAllStatusCollector(private val viewModel: ParticipantsListUIViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.isRingingAll.value = value
    }

}
