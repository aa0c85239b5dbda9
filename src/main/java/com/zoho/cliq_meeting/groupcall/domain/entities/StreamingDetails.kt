/*
 * Stream status, link and id; a default instance is IDLE with empty strings.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

data class StreamingDetails(
    val streamingState: StreamingState = StreamingState.IDLE,
    val streamingLink: String = "",
    val streamingId: String = ""
)
