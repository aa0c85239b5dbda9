package com.zoho.av_core.webrtcconnection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class maps the local [MeetingVideo] flow of the meeting data source,
 * attaching the data source's EGL base to every emitted video
 */
internal class LocalMeetingVideoFlow(
    private val upstream: Flow<MeetingVideo?>,
    private val source: MeetingMediaConnectionDataSource,

) : Flow<MeetingVideo?> {
    /**
     * The EGL base is read at each emission, so every video carries the source's current value;
     * null videos pass through unchanged.
     */
    override suspend fun collect(collector: FlowCollector<MeetingVideo?>) = upstream.collect { value ->
        collector.emit(value?.copy( eglBase = source.eglBase))
    }
}
