package com.zoho.cliq_meeting.groupcall.ui.viewmodel

internal class VideoReconnectingCollection(
    private val model: ActiveSpeakerViewModel,
) {
    /**
     * to collect video reconnection state, while collecting update the reconnection values.
     */
    suspend fun run() {
        val reconnectionUpdateFlow =
            model._getVideoReconnectingStateUseCase.invoke()
        // If no flow is available, isVideoReconnecting keeps its current value.
        reconnectionUpdateFlow?.collect(VideoReconnectingCollector(model))
    }

}
