package com.zoho.cliq_meeting.groupcall.ui.viewmodel

internal class AudioReconnectingCollection(
    private val model: ActiveSpeakerViewModel,
) {
    /**
     * to collect audio reconnection state, while collecting update the reconnection values.
     */
    suspend fun run() {
        val reconnectionUpdateFlow =
            model._getAudioReconnectingStateUseCase.invoke()
        // If no flow is available, isAudioReconnecting keeps its current value.
        reconnectionUpdateFlow?.collect(AudioReconnectingCollector(model))
    }

}
