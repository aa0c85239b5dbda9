/*
 * Turns screen share downstream connection events into MediaCallback values on the producer
 * channel, each wrapped in AVResult.success. Besides answer, connection, failure and reconnection
 * states, it reports the stream id of the remote screen share video. Sends use trySendBlocking, so
 * a full channel holds up the connection's callback thread until a collector reads.
 */
package com.zoho.av_core.webrtcconnection

import com.zoho.av_core.AVResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import org.webrtc.IceCandidate

/**
 * This class is an implementation of [ScreenSharingDownStreamConnection.Observer] that corresponds
 * to [MeetingMediaConnectionDataSource.startScreenShareDownstreamConnection] specific callback
 * The responsibility is to wrap the callback parameters into a [MediaCallback] object
 */
class StartScreenShareDownstreamObserver(
    private val scope: ProducerScope<AVResult<MediaCallback>>
) : ScreenSharingDownStreamConnection.Observer {
    /**
     * The answer SDP and ICE candidate are forwarded for the signalling layer to send to the
     * remote side.
     */
    override fun onAnswerCreated(sdp: String, iceCandidate: IceCandidate, reconnection: Boolean) {
        scope.trySendBlocking(AVResult.success(
            MediaCallback(
                operation = Operation.ANSWER,
                sdp = sdp,
                iceCandidate = iceCandidate,
                reconnection = reconnection
            )
        ))
    }

    override fun onConnected(reconnection: Boolean) {
        scope.trySendBlocking(AVResult.success(
            MediaCallback(
                operation = Operation.CONNECTED,
                reconnection = reconnection
            )
        ))
    }

    /**
     * A failure still arrives as a success result, and its FAILED operation is the only sign of
     * it.
     */
    override fun onFailed() {
        scope.trySendBlocking(AVResult.success(
            MediaCallback(
                operation = Operation.FAILED
            )
        ))
    }

    override fun onReconnectionStarted() {
        scope.trySendBlocking(AVResult.success(
            MediaCallback(
                operation = Operation.RECONNECTION
            )
        ))
    }

    /**
     * Only the stream id is sent; collectors use screenShareStreamId to match it to the remote
     * video track.
     */
    override fun onRemoteVideo(streamID: String) {
        scope.trySendBlocking(AVResult.success(
            MediaCallback(
                operation = Operation.REMOTE_VIDEO,
                screenShareStreamId = streamID
            )
        ))
    }
}
