/*
 * Relays each incoming WebRTC video frame to up to two replaceable sinks, a target and a
 * background, after reporting the frame's timestamp through an optional callback. Frame delivery
 * and every sink change lock the same instance, so a sink can be attached, removed or swapped
 * between frames but not partway through one.
 */
package com.zoho.av_core.webrtcconnection

import org.webrtc.VideoFrame
import org.webrtc.VideoSink

class ProxyVideoSink(streamId: String?) : VideoSink {

    private var target: VideoSink? = null
    private var background: VideoSink? = null
    var streamId = streamId
        get() = field
        set(value) {
            field = value
        }
    /**
     * Stays -1 until setTimestampToReceiveStream stores a value; code outside this class can only
     * read it.
     */
    var serverTimestamp: Long = -1
        private set
    var onFrameTimestamp: ((Long) -> Unit)? = null

    @Synchronized
    override fun onFrame(frame: VideoFrame?) {
       // A null frame reports -2 and is still passed on to both sinks.
       onFrameTimestamp?.invoke(frame?.timestampNs ?: -2)
        // The target always receives the frame before the background does.
        if (target != null) {
            target!!.onFrame(frame)
        }
        if (background != null) {
            background!!.onFrame(frame)
        }
    }

    @Synchronized
    fun setTarget(target: VideoSink?) {
        if (this.target != target) {
            this.target = target
        }
    }

    @Synchronized
    fun setBackground(background: VideoSink?) {
        if (this.background != background) {
            this.background = background
        }
    }

    @Synchronized
    fun removeTarget(target: VideoSink?) {
        // Clears the target only when the given sink is the current one, so removing an older sink
        // leaves a newer target attached.
        if (this.target == target) {
            this.target = null
        }
    }

    @Synchronized
    fun removeBackground(baclground: VideoSink?) {
        if (this.background == baclground) {
            this.background = null
        }
    }

    @Synchronized
    fun setTimestampToReceiveStream(timestamp: Long) {
        this.serverTimestamp = timestamp
    }

    // Promotes the background sink to target and clears the background
    @Synchronized
    fun swap() {
        if (target == null || background == null) return // Cannot swap
        // Example: target A and background B become target B and background null, and A is
        // dropped.
        target = background
        background = null
    }
}
