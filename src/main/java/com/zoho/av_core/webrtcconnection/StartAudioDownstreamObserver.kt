/*
 * Turns each audio downstream connection event into a MediaCallback and pushes it into the
 * producer channel that the connection's flow reads from. Every event, failures included, goes out
 * wrapped in AVResult.success, and the Operation value tells the collector what happened. Only the
 * answer event carries SDP and an ICE candidate.
 */
package com.zoho.av_core.webrtcconnection

import com.zoho.av_core.AVResult
import kotlinx.coroutines.channels.ProducerScope
import org.webrtc.IceCandidate

/**
 * This class is an implementation of [DownStreamConnection.Observer] that corresponds
 * to [MeetingMediaConnectionDataSource.startAudioDownstreamConnection] specific callback
 * The responsibility is to wrap the callback parameters into a [MediaCallback] object
 */
class StartAudioDownstreamObserver(
    private val scope: ProducerScope<AVResult<MediaCallback>>
) : DownStreamConnection.Observer {
    override fun onAnswerCreated(sdp: String, iceCandidate: IceCandidate, reconnection: Boolean) {
        // trySend does not wait, so when the channel is full or closed the event is dropped and
        // the returned failure is ignored.
        scope.trySend(AVResult.success(
            MediaCallback(
                operation = Operation.ANSWER,
                sdp = sdp,
                iceCandidate = iceCandidate,
                reconnection = reconnection
            )
        ))
    }

    override fun onConnected(reconnection: Boolean) {
        scope.trySend(AVResult.success(
            MediaCallback(
                operation = Operation.CONNECTED,
                reconnection = reconnection
            )
        ))
    }

    /**
     * The failure is reported as a successful result whose operation is FAILED, so collectors must
     * check the operation and not the result.
     */
    override fun onFailed() {
        scope.trySend(AVResult.success(
            MediaCallback(
                operation = Operation.FAILED
            )
        ))
    }

    override fun onReconnectionStarted() {
        scope.trySend(AVResult.success(
            MediaCallback(
                operation = Operation.RECONNECTION
            )
        ))
    }
}
