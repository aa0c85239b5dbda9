/*
 * Writes each emitted Boolean into the view model's muteAllState holder, so the latest emission
 * wins.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class MuteAllStateCollector(private val viewModel: ParticipantsListUIViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.muteAllState.value = value
    }
}
