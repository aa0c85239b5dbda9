/*
 * Holds one remote ICE candidate as SDP m-line index, candidate line and media id.
 */
package com.zoho.av_core.webrtcconnection

data class RemoteIceCandidates(
    val sdpMLineIndex: Int,
    val candidate: String,
    val sdpMid: String
)
