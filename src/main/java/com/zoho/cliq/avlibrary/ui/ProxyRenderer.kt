/*
 * Forwards WebRTC video frames to a replaceable sink; both methods lock the instance, so swapping
 * or clearing the target cannot interleave with a frame, and frames arriving without a target are
 * logged and dropped.
 */
package com.zoho.cliq.avlibrary.ui

import org.webrtc.Logging
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

internal class ProxyRenderer : VideoSink {
    private var target: VideoSink? = null

    @Synchronized
    override fun onFrame(frame: VideoFrame) {
        if (target == null) {
            Logging.d("onFrame", "Dropping frame in proxy because target is null.")
            return
        }
        target!!.onFrame(frame)
    }

    @Synchronized
    fun setTarget(target: VideoSink?) {
        this.target = target
    }
}
