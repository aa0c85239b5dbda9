/*
 * Writes each emitted Boolean into the view model's unMuteRestrictState holder, so the latest
 * emission replaces the earlier value.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class UnMuteRestrictStateCollector(private val viewModel: ParticipantsListUIViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.unMuteRestrictState.value = value
    }
}
