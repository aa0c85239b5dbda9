package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class AllowExternalJoinCollector(private val viewModel: ParticipantsListUIViewModel):FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Each emission overwrites the previous value, so only the latest is kept.
        viewModel.allowExternalJoin.value = value
    }

}
