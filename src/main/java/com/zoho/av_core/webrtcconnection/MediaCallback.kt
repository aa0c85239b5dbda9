/*
 * Carries one WebRTC connection event as an immutable value: a required Operation plus optional
 * SDP, ICE candidate, user and stream lists, and recording or grid-page details.
 */
package com.zoho.av_core.webrtcconnection

import java.util.Hashtable
import org.webrtc.IceCandidate

/**
 * Only operation lacks a default; other nullable fields default to null, and isRecording,
 * recordingIndex and gridPageNumber default to false or 0.
 */
data class MediaCallback(
    val operation: Operation,
    val sdp: String? = null,
    val iceCandidate: IceCandidate? = null,
    val reconnection: Boolean? = null,
    val userIds: List<String>? = null,
    val streamIds: List<String>? = null,
    val isRecording: Boolean = false,
    val recordingIndex: Long = 0,
    val streamIdUserMap: Map<String, String>? = null,
    val screenShareStreamId: String? = null,
    val streamIdTimestamp: Map<String, Long>? = null,
    val gridPageDetails: Hashtable<*, *>? = null,
    val gridPageNumber: Int = 0,
    val recordingUserId: String? = null,
    val renegotiate: Boolean? = null
)
