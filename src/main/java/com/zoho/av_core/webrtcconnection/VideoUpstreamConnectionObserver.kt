/*
 * Turns UpStreamConnection callbacks into MediaCallback events on a coroutine producer channel,
 * wrapping each one in AVResult.success and sending it with trySendBlocking, which blocks the
 * callback thread until the channel accepts the event or is closed. Offers, connection and camera
 * switches each map to their own Operation value. The two onOfferCreated overloads differ only in
 * whether an ICE candidate comes with the SDP.
 */
package com.zoho.av_core.webrtcconnection

import com.zoho.av_core.AVResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import org.webrtc.IceCandidate

class VideoUpstreamConnectionObserver(
    scope: ProducerScope<AVResult<MediaCallback>>
) : UpStreamConnection.Observer {

    private val producerScope = scope

    override fun onCameraSwitch(isFrontCam: Boolean) {
        // Only the operation is sent, without the isFrontCam value.
        producerScope.trySendBlocking(AVResult.success(MediaCallback(operation = Operation.CAMERA_SWITCH)))
    }

    override fun onConnected(reconnection: Boolean) {
        producerScope.trySendBlocking(
            (AVResult.success(
                MediaCallback(
                    operation = Operation.CONNECTED,
                    reconnection = reconnection
                )
            ))
        )
    }

    /**
     * Both flags pass through unchanged, so a renegotiating offer that comes with a candidate
     * still arrives as OFFER, not as RENEGOTIATE.
     */
    override fun onOfferCreated(sdp: String, iceCandidate: IceCandidate, reconnection: Boolean, renegotiate: Boolean) {
        producerScope.trySendBlocking(
            (AVResult.success(
                MediaCallback(
                    operation = Operation.OFFER,
                    sdp = sdp,
                    iceCandidate = iceCandidate,
                    reconnection = reconnection,
                    renegotiate = renegotiate
                )
            ))
        )
    }

    override fun onOfferCreated(sdp: String, reconnection: Boolean, renegotiate: Boolean) {
        // Only renegotiation offers without a candidate are forwarded
        if (renegotiate) {
            // Sent as RENEGOTIATE rather than OFFER, with iceCandidate and renegotiate left unset.
            producerScope.trySendBlocking(
                AVResult.success(
                    MediaCallback(
                        operation = Operation.RENEGOTIATE,
                        sdp = sdp,
                        reconnection = reconnection
                    )
                )
            )
        }
    }
}
