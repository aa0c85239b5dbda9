/*
 * Feeds the use case's reconnecting flow into the view model, suspending until the flow ends, and
 * returns at once when the use case gives null.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

class DataChannelReconnectingWatcher(private val viewModel: ActiveSpeakerViewModel) {

    suspend fun collect() {
        viewModel._getDataChannelReconnectingStateUseCase()
            ?.collect(DataChannelReconnectingCollector(viewModel))
    }
}
