package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class VideoReconnectingCollector(
    private val model: ActiveSpeakerViewModel,
) : FlowCollector<Boolean> {

    /**
     * collect video reconnection state, while collecting update the reconnection values.
     * @param value - video reconnection value
     */
    override suspend fun emit(value: Boolean) {
        // Mirrors each emitted state as is, overwriting the previous value.
        model.isVideoReconnecting.value = value
    }

}
