/*
 * Flow collector that mirrors each emitted Boolean into the view model's hadParticipantsJoined
 * state, overwriting the previous value.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ParticipantsJoinedCollector(private val viewModel: ActiveSpeakerViewModel) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        viewModel.hadParticipantsJoined.value = value
    }
}
