package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class AudioReconnectingCollector(
    private val model: ActiveSpeakerViewModel,
) : FlowCollector<Boolean> {

    /**
     * collect audio reconnection state, while collecting update the reconnection values.
     * @param value - audio reconnection value
     */
    override suspend fun emit(value: Boolean) {
        // Mirrors each emitted state as is, overwriting the previous value.
        model.isAudioReconnecting.value = value
    }

}
