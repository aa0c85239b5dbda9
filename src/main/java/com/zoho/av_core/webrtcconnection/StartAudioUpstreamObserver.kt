/*
 * Turns audio upstream connection events into MediaCallback values on the producer channel. Only
 * the offer that carries an ICE candidate and the connected event are forwarded, each wrapped in
 * AVResult.success. The other callbacks are left empty.
 */
package com.zoho.av_core.webrtcconnection

import com.zoho.av_core.AVResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import org.webrtc.IceCandidate

/**
 * This class is an implementation of [UpStreamConnection.Observer] that corresponds
 * to [MeetingMediaConnectionDataSource.startAudioUpstreamConnection] specific callback
 * The responsibility is to wrap the callback parameters into a [MediaCallback] object
 */
class StartAudioUpstreamObserver(
    private val scope: ProducerScope<AVResult<MediaCallback>>
) : UpStreamConnection.Observer {
    /**
     * This overload has no ICE candidate and emits nothing, so only the four-argument overload
     * reaches collectors.
     */
    override fun onOfferCreated(sdp: String, reconnection: Boolean, renegotiate: Boolean) {
    }

    override fun onOfferCreated(sdp: String, iceCandidate: IceCandidate, reconnection: Boolean, renegotiate: Boolean) {
        // trySendBlocking blocks the calling callback thread until the channel has room, unlike
        // the downstream audio observer.
        scope.trySendBlocking(AVResult.success(
            MediaCallback(
                operation = Operation.OFFER,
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
     * Camera switches are not forwarded to the channel.
     */
    override fun onCameraSwitch(isFrontCam: Boolean) {
    }
}
