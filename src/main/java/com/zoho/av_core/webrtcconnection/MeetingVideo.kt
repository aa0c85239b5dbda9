/*
 * Groups a video track with its ProxyVideoSink, an optional EglBase and display flags; only
 * mirrorVideo can change after construction.
 */
package com.zoho.av_core.webrtcconnection

import org.webrtc.EglBase
import org.webrtc.VideoTrack

data class MeetingVideo(
    val videoTrack: VideoTrack,
    val proxyVideoSink: ProxyVideoSink,
    val eglBase: EglBase?,
    val videoSet: Boolean,
    var mirrorVideo: Boolean = false
)
