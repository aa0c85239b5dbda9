/*
 * Mirrors each emitted reconnecting state into the view model's flag, and a null emission counts
 * as not reconnecting.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class DataChannelReconnectingCollector(private val viewModel: ActiveSpeakerViewModel) :
    FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        viewModel.isDataChannelReconnecting.value = value == true
    }

}
