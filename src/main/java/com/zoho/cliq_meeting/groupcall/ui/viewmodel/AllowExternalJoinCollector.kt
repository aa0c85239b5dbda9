package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/** Collects external invite link access emissions and updates [ActiveSpeakerViewModel.allowExternalJoin]. */
internal class AllowExternalJoinCollector(
    private val viewModel: ActiveSpeakerViewModel
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // Each emission replaces the previous allowExternalJoin state; null counts as false.
        viewModel.allowExternalJoin.value = value == true
    }
}

internal class ParticipantsListAllowExternalJoinCollector(private val viewModel: ParticipantsListUIViewModel):FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        // Each emission overwrites the previous value, so only the latest is kept.
        viewModel.allowExternalJoin.value = value == true
    }

}
