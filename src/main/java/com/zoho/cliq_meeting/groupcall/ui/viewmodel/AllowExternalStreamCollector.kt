package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects external user stream state from [ParticipantsListUIViewModel._getExternalUserStreamingStateUseCase]
 * and forwards each emission to [ParticipantsListUIViewModel.allowExternalStream].
 */
internal class AllowExternalStreamCollector(
    private val viewModel: ParticipantsListUIViewModel
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // Each emission overwrites the previous flag with no comparison, so repeated values are
        // written again and the latest always wins.
        viewModel.allowExternalStream.value = value == true
    }
}
