package com.zoho.av_core.webrtcconnection

/**
 * What a [MediaCallback] reports: a step of a peer connection's negotiation (OFFER, ANSWER,
 * RENEGOTIATE), its state (CONNECTED, RECONNECTION, FAILED), or a message that arrived on the data
 * channel (AUDIO_MESSAGE, VIDEO_MESSAGE, RECORDING, GRID_DETAILS, GRID_TIMESTAMP, REMOTE_VIDEO,
 * CAMERA_SWITCH).
 */
enum class Operation {
    OFFER,
    ANSWER,
    RENEGOTIATE,
    CONNECTED,
    RECONNECTION,
    FAILED,
    AUDIO_MESSAGE,
    VIDEO_MESSAGE,
    RECORDING,
    GRID_DETAILS,
    GRID_TIMESTAMP,
    REMOTE_VIDEO,
    CAMERA_SWITCH
}
