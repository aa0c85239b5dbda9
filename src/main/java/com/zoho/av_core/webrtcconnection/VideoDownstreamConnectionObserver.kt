/*
 * Turns DownStreamConnection callbacks into MediaCallback events on a coroutine producer channel,
 * wrapping each one in AVResult.success. Each callback maps to one Operation value.
 * trySendBlocking blocks the calling thread until the channel accepts the event or is closed.
 */
package com.zoho.av_core.webrtcconnection

import com.zoho.av_core.AVResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import org.webrtc.IceCandidate

class VideoDownstreamConnectionObserver(
    scope: ProducerScope<AVResult<MediaCallback>>
) : DownStreamConnection.Observer {

    private val producerScope = scope

    override fun onAnswerCreated(sdp: String, iceCandidate: IceCandidate, reconnection: Boolean) {
        // Only the answer event carries SDP and an ICE candidate; the reconnection flag passes
        // through unchanged.
        producerScope.trySendBlocking(AVResult.success(MediaCallback(operation = Operation.ANSWER, sdp = sdp, iceCandidate = iceCandidate, reconnection = reconnection)))
    }

    override fun onConnected(reconnection: Boolean) {
        producerScope.trySendBlocking(
            AVResult.success(
                MediaCallback(
                    operation = Operation.CONNECTED,
                    reconnection = reconnection
                )
            )
        )
    }

    override fun onFailed() {
        // A failure is still wrapped as success, so the collector detects it through
        // Operation.FAILED rather than through the AVResult.
        producerScope.trySendBlocking(AVResult.success(MediaCallback(Operation.FAILED)))
    }

    override fun onReconnectionStarted() {
        producerScope.trySendBlocking(AVResult.success(MediaCallback(Operation.RECONNECTION)))
    }
}
