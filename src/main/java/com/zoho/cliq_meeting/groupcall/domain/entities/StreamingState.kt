package com.zoho.cliq_meeting.groupcall.domain.entities

/**
 * Enum representing the state of a stream.
 *
 * @property IDLE Default state.
 * @property STARTED Streaming has started.
 * @property STOPPED Streaming has stopped.
 */
enum class StreamingState {
    /**
     * IDLE is the StreamingDetails default, distinct from STOPPED after streaming ended.
     */
    IDLE,
    STARTED,
    STOPPED
}
